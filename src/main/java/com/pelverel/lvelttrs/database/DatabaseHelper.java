/*
 * Serves a SQLite database that ships prebuilt in the assets, not one built by code.
 * createDataBase must run before the first query, because onCreate makes no tables; without the
 * copy, the helper opens a new, empty file and the queries find no tables. The query methods open
 * the database through getReadableDatabase and return a single value, a list, or a raw cursor that
 * the caller must close.
 */
package com.pelverel.lvelttrs.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelverel.lvelttrs.model.Category;
import com.pelverel.lvelttrs.model.Sms;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The database shipped in assets/databases: category (_id, name), sms (_id, category_id, sms). */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "sms.db";
	private final Context context;

	public DatabaseHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade: the helper never changes the schema of the
		// copied file.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDataBase() {
		File path = context.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so only the first run copies the asset.
		if (path.exists()) {
			return;
		}
		// On a fresh install the databases folder may not exist yet, and FileOutputStream cannot
		// create it.
		path.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open("databases/" + DB_NAME);
				OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			// The copy failure is turned into an unchecked exception, so callers need no
			// IOException handling.
			throw new IllegalStateException("Could not copy the shipped database", e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Category getCategory(int id) {
		try (Cursor c = getReadableDatabase().rawQuery("SELECT name FROM category WHERE _id = ?",
				new String[] { String.valueOf(id) })) {
			// Returns null when no row has that _id.
			return c.moveToFirst() ? new Category(c.getString(0)) : null;
		}
	}

	public Cursor getAllcategoriesCursor() {
		return getReadableDatabase().rawQuery("SELECT _id, name FROM category ORDER BY name", null);
	}

	/**
	 * The search text is wrapped in % on both sides, so an empty string matches every message,
	 * while % and _ inside it keep their LIKE meaning. The caller owns the returned cursor and
	 * must close it.
	 */
	public Cursor getSmsInCategoryCursor(int categoryId, String search) {
		return getReadableDatabase().rawQuery(
				"SELECT _id, sms FROM sms WHERE category_id = ? AND sms LIKE ? ORDER BY _id",
				new String[] { String.valueOf(categoryId), "%" + search + "%" });
	}

	public List<Sms> getSmsInCategory(int categoryId) {
		List<Sms> smss = new ArrayList<>();
		// An empty search selects every message of the category, in _id order.
		try (Cursor c = getSmsInCategoryCursor(categoryId, "")) {
			while (c.moveToNext()) {
				smss.add(new Sms(c.getLong(0), c.getString(1)));
			}
		}
		return smss;
	}
}

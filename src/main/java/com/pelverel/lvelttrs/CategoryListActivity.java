/*
 * Shows every category, sorted by name, in a plain list and opens the message list of the tapped
 * one. The cursor comes from the helper the application hands out, and its _id column becomes the
 * row id passed on as "categoryId".
 */
package com.pelverel.lvelttrs;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.pelverel.lvelttrs.database.DatabaseHelper;

public class CategoryListActivity extends ListActivity {
	DatabaseHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SmsApplication app = (SmsApplication) getApplication();
		db = app.getDB();

		// The query selects _id as well as name: SimpleCursorAdapter needs an _id column, and its
		// value is the id later given to onListItemClick.
		Cursor categories = db.getAllcategoriesCursor();
		// The activity closes this cursor itself when it is destroyed.
		startManagingCursor(categories);
		String[] from = new String[] { "name" };
		int[] to = new int[] { android.R.id.text1 };
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
				categories, from, to));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Intent i = new Intent(this, SmsInCategoryActivity.class);
		// The id is put as a long, so the receiving activity must read it with getLongExtra.
		i.putExtra("categoryId", id);
		startActivity(i);
	}
}

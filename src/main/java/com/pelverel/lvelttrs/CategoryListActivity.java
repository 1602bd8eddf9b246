package com.pelverel.lvelttrs;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.pelverel.lvelttrs.database.DatabaseHelper;

/**
 * The main list: every category by name. A tap opens that category's messages.
 */
public class CategoryListActivity extends ListActivity {
	DatabaseHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SmsApplication app = (SmsApplication) getApplication();
		db = app.getDB();

		Cursor categories = db.getAllcategoriesCursor();
		startManagingCursor(categories);
		String[] from = new String[] { "name" };
		int[] to = new int[] { android.R.id.text1 };
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
				categories, from, to));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// id is the category's _id; SmsInCategoryActivity reads it with getLongExtra.
		Intent i = new Intent(this, SmsInCategoryActivity.class);
		i.putExtra("categoryId", id);
		startActivity(i);
	}
}

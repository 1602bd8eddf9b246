/*
 * Checks, under Robolectric, that the application copies the shipped database on first use and
 * always hands back the same helper. It also checks that the message list of category 2 filters as
 * the search box changes and opens the viewer with the right extras. The expected ids and titles
 * come from the shipped database, so changing its rows means changing these numbers.
 */
package com.pelverel.lvelttrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.pelverel.lvelttrs.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A category's messages with search, and the database behind them. */
@RunWith(RobolectricTestRunner.class)
public class SmsListTest {
	private final SmsApplication app = (SmsApplication) RuntimeEnvironment.getApplication();

	@Test
	public void getDbPutsShippedDataInPlaceOnceAndKeepsTheHelper() {
		// The file must be absent here, which holds because Robolectric gives each test a fresh
		// data folder.
		assertFalse(app.getDatabasePath("sms.db").exists());
		DatabaseHelper db = app.getDB();
		assertTrue(app.getDatabasePath("sms.db").exists());
		assertEquals("Good Morning", db.getCategory(1).getcategoryName());
		// getDB must return the same helper on every call, not a new one.
		assertSame(db, app.getDB());
	}

	@Test
	public void messagesOfCategoryAreSearchedAndOpened() {
		Intent intent = new Intent(app, SmsInCategoryActivity.class).putExtra("categoryId", 2L);
		SmsInCategoryActivity activity = Robolectric.buildActivity(SmsInCategoryActivity.class, intent)
				.setup().get();
		assertEquals("Friendship", activity.getTitle());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		// The test compares row ids, not texts: in category 2 the shipped rows are 2, 6 and 8 in
		// _id order.
		assertEquals("[2, 6, 8]", ids(activity.getListAdapter()));

		// "good" stands in messages of other categories too; only this category's stay.
		EditText search = activity.findViewById(R.id.edSearch);
		// The adapter is read straight after setText, so the activity must refilter inside the
		// text-change callback, without posting to the looper.
		search.setText("good");
		assertEquals("[2, 6]", ids(activity.getListAdapter()));
		search.setText("no such words");
		assertEquals("[]", ids(activity.getListAdapter()));
		// Clearing the search brings back the full list, since an empty LIKE pattern matches every
		// row.
		search.setText("");
		assertEquals("[2, 6, 8]", ids(activity.getListAdapter()));

		ListView list = activity.getListView();
		// Position 1 of the restored list is message 6.
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SmsViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(6L, next.getLongExtra("smsid", 0));
		assertEquals(1, next.getIntExtra("positionid", 0));
		// The viewer gets the category as an int under the lower-case key "categoryid", unlike the
		// long "categoryId" this list reads.
		assertEquals(2, next.getIntExtra("categoryid", 0));
	}

	/**
	 * Builds a string such as [2, 6, 8] from the row ids the adapter reports, for one compact
	 * comparison.
	 */
	private static String ids(ListAdapter adapter) {
		List<Long> ids = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ids.add(adapter.getItemId(i));
		}
		return ids.toString();
	}
}

/*
 * Lists the messages of one category, filtered live by the text in a search box, and opens the
 * message viewer for a tapped row. The category id comes from the launching intent, and each text
 * change rebuilds the list adapter from a fresh database cursor. A static flag makes an
 * interstitial ad appear on every second creation of this screen.
 */
package com.pelverel.lvelttrs;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.appnext.ads.interstitial.Interstitial;
import com.pelverel.lvelttrs.database.DatabaseHelper;
import com.pelverel.lvelttrs.model.Category;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SmsInCategoryActivity extends ListActivity {
	DatabaseHelper db;
	EditText ed;
	long categoryId;

	Interstitial interstitial;
	String placementID = "00000000-0000-0000-0000-000000000000"; // Place your placement id here
	/**
	 * Static, so it alternates across instances in the process: it starts false, so the first
	 * opening shows no ad, the second does, and the third does not.
	 */
	private static boolean showad = false;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	interstitial = new Interstitial(this, placementID);

		super.onCreate(savedInstanceState);
		if (showad) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() { // You Can change 1000(1 sec)
													// to any other value.
				public void run() {
					interstitial.loadAd();
					interstitial.showAd();
				}
			}, 1000);
		}
		// Flipped after the check, so the next creation takes the other branch.
		showad = !showad;
		
		setContentView(R.layout.activity_sms_in_category);
	    AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	        
		SmsApplication app=(SmsApplication)getApplication();
		db=app.getDB();
		
		 Intent i = getIntent();
		 // Falls back to category 1 when the intent carries no categoryId.
		 categoryId = i.getLongExtra("categoryId", 1);
		 Category cat = db.getCategory((int) categoryId);
		 setTitle(cat.getcategoryName());
		 ed = findViewById(R.id.edSearch);
		 
		 ed.addTextChangedListener(new TextWatcher(){

	            public void afterTextChanged(Editable s) {
	            }

	            public void beforeTextChanged(CharSequence s, int start,
	                int count, int after){
	            }

	            public void onTextChanged(CharSequence s, int start,
	                int before, int count){
	                fillData();
	            }

	        });
		 
		 fillData();
	}
	
	 private void fillData() {
		  String search= ed.getText().toString(); 
	        // The previous cursor is captured before the new adapter replaces it and closed only
	        // afterwards, so the list never holds a closed cursor.
	        Cursor oldCursor = getListAdapter() == null ? null
	                : ((SimpleCursorAdapter) getListAdapter()).getCursor();
	        Cursor notesCursor = db.getSmsInCategoryCursor((int) categoryId,search);
	        startManagingCursor(notesCursor);
	        String[] from = new String[] {  "sms" };
	        int[] to = new int[] {  R.id.tvSms };

	        SimpleCursorAdapter notes =
	            new SimpleCursorAdapter(this, R.layout.sms_in_category_row, notesCursor, from, to);
	        setListAdapter(notes);
	        if (oldCursor != null) {
	            stopManagingCursor(oldCursor);
	            oldCursor.close();
	        }
	    }

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	
		super.onListItemClick(l, v, position, id);
		
		Intent i = new Intent(this, SmsViewActivity.class);
		i.putExtra("smsid", id);
		i.putExtra("positionid", position);
		// The viewer recomputes the position from smsid over the whole category, so neither the
		// passed position nor the search filter decides which message it shows.
		i.putExtra("categoryid", (int) categoryId);
		startActivity(i);
		

	}
	
	 

}

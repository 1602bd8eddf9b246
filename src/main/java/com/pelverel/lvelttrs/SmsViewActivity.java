/*
 * Shows one message of a category at a time with a "position/total" counter. The user can step
 * through the category with buttons or horizontal swipes and share the current message as plain
 * text. The category's full message list is loaded once into smss. positionid is a 1-based index
 * into that list, and every navigation path keeps it within 1..total before setSmsText reads it.
 * As on the list screen, a static flag shows an interstitial ad on alternate creations, here
 * starting with the first.
 */
package com.pelverel.lvelttrs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.pelverel.lvelttrs.database.DatabaseHelper;
import com.pelverel.lvelttrs.model.Category;
import com.pelverel.lvelttrs.model.Sms;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Random;

public class SmsViewActivity extends Activity implements View.OnClickListener{
	long id;
	DatabaseHelper db;
	List<Sms> smss;
	TextView tvSms,tvStatus;
	int total,positionid,categoryId;
	ImageButton btnPrev,btnNext,btnRandom ;
	Button btnShare,button ;
	Interstitial interstitial;
	String placementID = "00000000-0000-0000-0000-000000000000"; // Place your placement id here
	/**
	 * Starts true, so the first opening of this screen shows an ad, the second does not, and so on
	 * for the life of the process.
	 */
	private static boolean showad = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 interstitial = new Interstitial(this, placementID);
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
		showad = !showad;

		setContentView(R.layout.activity_sms_view);
		
	    AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest); 
	    
	    
		SmsApplication app=(SmsApplication)getApplication();
		db=app.getDB();
		tvSms = findViewById(R.id.tvSmso);
		
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		 tvSms.setMovementMethod(new ScrollingMovementMethod());
		tvSms.setTypeface(font, Typeface.BOLD_ITALIC);
		tvStatus = findViewById(R.id.tvStatus);
		btnPrev = findViewById(R.id.btnPrev1);
		btnNext = findViewById(R.id.btnNext);
		btnShare = findViewById(R.id.btnShare);
		btnPrev.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		
		
		
		
		Intent i = getIntent();
		// The positionid read from the intent is overwritten by fillData, which locates smsid in
		// the list.
		id = i.getLongExtra("smsid", 1);
		positionid = i.getIntExtra("positionid", 1);
		categoryId = i.getIntExtra("categoryid", 1);
		Category cat = db.getCategory(categoryId);
		 setTitle(cat.getcategoryName());
		fillData();
		RelativeLayout layout = findViewById(R.id.parentLayout);
		layout.setOnTouchListener(new OnSwipeTouchListener(SmsViewActivity.this) {
			@Override
			public void onSwipeRight() {
				// Swiping right goes back one message and swiping left goes forward; both stop at
				// the ends instead of wrapping.
				if (positionid > 1) {
					positionid--;
					setSmsText();
				}
			}
			@Override
			public void onSwipeLeft() {
				if (positionid < total) {
					positionid++;
					setSmsText();
				}
			}

			@Override
			public void onSwipeTop(){}

			@Override
			public void onSwipeBottom() {}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hands each touch to the inherited gesture detector and returns whether it
				// consumed the event.
				return gestureDetector.onTouchEvent(event);
			}
		});
	}
	
	private void fillData() {
		
		smss = db.getSmsInCategory(categoryId);
		total= smss.size();

		// Linear search for the message whose id matches. For example, a match at the third entry
		// leaves i = 2, so positionid is 3 and the counter reads "3/total".
		int i=0;
		for (Sms sms: smss) {
			if (id == sms.getId()){
				break;
			}
			i++;
		}
		positionid = i + 1;

		setSmsText();
	}

	private void setSmsText() {
		// Converts the 1-based positionid back to a 0-based list index.
		Sms sms = smss.get(positionid - 1);
		tvSms.setText(sms.getNote());
		tvStatus.setText(positionid + "/" + total);
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_sms_view, menu);
		return true;
	}

	
	@Override
	public void onClick(View v) {
		if(v== btnNext){
			if (positionid < total) {
				positionid++;
				setSmsText();
			}
			
		}else if(v==btnPrev){
			if (positionid > 1) {
				positionid--;
				setSmsText();
			}
		}else if(v==btnShare){
			// Shares the message currently shown through the system chooser.
			Sms sms =smss.get(positionid-1);
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = sms.getNote();
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
		
	}
	
	// Random number between the two bounds
	  public static int getRandom(int x, int y) {
	        // For x < y the result lies in [x, y); otherwise it lies in (y, x]. For example,
	        // getRandom(7, 3) returns 7 minus 0..3, which gives 4 to 7.
	        if (x < y)
	            return ( new Random().nextInt( Math.abs(y-x) ) + x );
	        else
	            return ( x - new Random().nextInt( Math.abs(y-x)  ) );
	}
}

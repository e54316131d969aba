/*
 * Shows the book's about screen: it records an analytics screen view, fills in author, title and
 * series from Constants, shows the downloaded ad image when there is one, and wires buttons to the
 * settings and contents screens. Which buttons appear depends on Constants.countPages. Where a tap
 * on the ad leads depends on whether an ad.xml file exists and on Constants.flagAdsPage. The
 * screen finishes itself whenever it stops, so leaving it never returns to it.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

import java.io.File;
import java.util.HashMap;

public class AboutActivity extends Activity {

	/**
	 * Keys for the trackers cached in mTrackers; APP_TRACKER is the only key.
	 */
	public enum TrackerName {
	    APP_TRACKER, // Tracker used only in this app.
	  }

	  HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	  private Tracker tracker;

	  /**
	   * Gets the tracker for the given id, creating it on first use.
	   * @return tracker
	   */
	  
	  
	  private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	  
	  
	  /**
	   * Returns the cached tracker for the key, building it from PROPERTY_ID on the first request
	   * and storing it in mTrackers, so later calls reuse that one instance; it is synchronized so
	   * two threads cannot both build a tracker for the same key.
	   */
	  synchronized Tracker getTracker(TrackerName trackerId) {
	    if (!mTrackers.containsKey(trackerId)) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	     
	      if(trackerId == TrackerName.APP_TRACKER){
        	tracker = analytics.newTracker(PROPERTY_ID);
	      }
	     	      
	      mTrackers.put(trackerId, tracker);
	    }
	    return mTrackers.get(trackerId);
	  }

	  @Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
	  	GoogleAnalytics.getInstance(this).getLogger()
		.setLogLevel(com.google.android.gms.analytics.Logger.LogLevel.VERBOSE);
		// The screen view is tagged with the fixed name BookMenu_en before the hit is sent, so it
		// is reported under that name.
		tracker = getTracker(TrackerName.APP_TRACKER);				
		tracker.setScreenName("BookMenu_en");
				
		

		tracker.send(new HitBuilders.AppViewBuilder().build());
		 
		    
		// The no-title feature has to be requested before setContentView, because Android throws
		// if it is requested later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.about);
		
		
	    // The ad image is read from the app's internal files directory; if ad.png is absent, the
	    // ImageView keeps whatever the layout gives it.
	    File imgFile = new  File(getFilesDir(), "ad.png");

	   if(imgFile.exists()){

	    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

	    ImageView ads = (ImageView) findViewById(R.id.ImageViewAds);

	    ads.setImageBitmap(myBitmap);

	}
	   TextView TextViewBookAuthor = (TextView) findViewById(R.id.TextViewBookAuthor);
		TextViewBookAuthor.setText(Constants.AUTHOR_BOOK);
		
		TextView TextViewBookName = (TextView) findViewById(R.id.TextViewBookName);
		TextViewBookName.setText("\"" + Constants.TITLE_BOOK + "\"");
		
		TextView TextViewSeries = (TextView) findViewById(R.id.TextViewSeries);
		TextViewSeries.setText(Constants.SERIES_BOOK);
		 
		// switchScreenLock 0 matches the "On" entry in the settings list, so the screen is kept
		// awake; any other value lets it sleep.
		if (Constants.switchScreenLock == 0) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		Button config = (Button) findViewById(R.id.config);

		// While the pages are being counted there are no settings or contents to offer, so both
		// buttons are hidden and the about text is shown instead.
		if(Constants.countPages == 1) {
			config.setVisibility(View.GONE);		
			
		TextView TextViewAboutInfo = (TextView) findViewById(R.id.TextViewAboutInfo);
		TextViewAboutInfo.setVisibility(View.VISIBLE);	
		TextViewAboutInfo.setText(R.string.book_about_info);
		}
		else {
		    config.setVisibility(View.VISIBLE);		    
		    TextView TextViewAboutInfo = (TextView) findViewById(R.id.TextViewAboutInfo);
			TextViewAboutInfo.setVisibility(View.GONE);
		}
		
		config.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

					final Intent config = new Intent(AboutActivity.this, ConfigActivity.class);
					startActivity(config);				
					// Finishing here takes this screen off the back stack, so Back from the
					// settings screen does not lead here.
					AboutActivity.this.finish();
			}
		});

			Button contents = (Button) findViewById(R.id.contents);

			if(Constants.countPages == 1) {
				contents.setVisibility(View.GONE);
			}
			else {
			    contents.setVisibility(View.VISIBLE);
			}
			contents.setOnClickListener(new OnClickListener() {
			 @Override
				public void onClick(View v) {

					final Intent contents = new Intent(AboutActivity.this, ContentsActivity.class);
						startActivity(contents);					
						AboutActivity.this.finish();
				}
			});
		
		// The tap handler is chosen by whether ad.xml exists, not by whether the image loaded.
		// With ad.xml and flagAdsPage "1", a tap opens AdPageActivity; with ad.xml and any other
		// flag, it opens Constants.linkAd in a browser; without ad.xml, it opens a fixed store
		// page.
		final ImageView ads = (ImageView) findViewById(R.id.ImageViewAds);
		
		File xmlFile = new File(getFilesDir(), "ad.xml");
		
		if(xmlFile.exists()){
			if(Constants.flagAdsPage.equals("1")){
				ads.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						final Intent ad = new Intent(AboutActivity.this, AdPageActivity.class);
						startActivity(ad);
					}
				});
			} 
			else {
				ads.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(Constants.linkAd));
						startActivity(browserIntent);
					}
				});
			}
		}
		//default link
		else{
			ads.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
					startActivity(browserIntent);
				}
			});
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop removes this screen from the back stack whenever another activity
		// covers it or the app goes to the background.
		finish();
	}
}

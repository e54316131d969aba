/*
 * Shows the loading screen on a later start and opens the reader once the title animation ends.
 * onCreate logs a screen view through a cached analytics tracker, fills author and title from
 * Constants, and starts the ads service or calls GetSetting.getAdv. It then clears the two
 * broadcast flags in Constants, fades in the author and title, and hands over to PageShowActivity
 * from the animation listener. Unlike the first-load and recount screens, it registers no receiver
 * and starts no count service, so it has no onDestroy.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.load;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.PageShowActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.GetNewAdsService;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.GetSetting;

import java.util.HashMap;

public class NextLoadBookActivity extends Activity{
    private Tracker tracker;
	private static final String PROPERTY_ID="UA-00000000-2";
	
	public enum TrackerName {
 	    APP_TRACKER, 
 	}
	
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<NextLoadBookActivity.TrackerName, Tracker>();


 
 	  /**
 	   * Returns the cached tracker for the key, creating the APP_TRACKER one from PROPERTY_ID on
 	   * first use. It is synchronized so the check and the insert happen together.
 	   */
 	  synchronized Tracker getTracker(TrackerName trackerId) {
 	    	  	 if (!mTrackers.containsKey(trackerId)) {

 	       	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
 	    	      if(trackerId == TrackerName.APP_TRACKER) tracker = analytics.newTracker(PROPERTY_ID);
 	    	      else tracker = mTrackers.put(trackerId, tracker);
 	    	      mTrackers.put(trackerId, tracker);
 	    	  }
 	    	  return mTrackers.get(trackerId);
 	    	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final GoogleAnalytics galytics;
		
		galytics = GoogleAnalytics.getInstance(this);
		galytics.newTracker(PROPERTY_ID);
		galytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.setScreenName("NextLoadBook_en");
		tracker.send(new HitBuilders.AppViewBuilder().build());
		
		// Must precede setContentView, since window features cannot be requested after content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.load);
		
		
		GetSetting.loadConfigBook(this);
		
		//book title, name
		TextView TextViewBookAuthor = (TextView) findViewById(R.id.TextViewBookAuthor);
		TextViewBookAuthor.setText(Constants.AUTHOR_BOOK);
		TextView TextViewBookName = (TextView) findViewById(R.id.TextViewBookName);
		TextViewBookName.setText("\""+Constants.TITLE_BOOK+"\"");
		
		// A status of 1 starts GetNewAdsService; any other value calls GetSetting.getAdv instead.
		if (GetSetting.chkStatus(NextLoadBookActivity.this) == 1) {
		
	    	Intent intentAdsService = new Intent(this, GetNewAdsService.class);
			startService(intentAdsService);
			   } else GetSetting.getAdv(this);
		
		// Both flags are cleared because this path registers no receiver and runs no count.
		// brCastCount 0 marks a start without counting, where the other two load screens set it to
		// 1.
		Constants.brCastShow = 0;
		Constants.brCastCount = 0;
		// One Animation object drives both views, so author and title fade in together.
		final Animation fadeIn = AnimationUtils.loadAnimation(this,R.anim.fade_in);
		TextViewBookAuthor.startAnimation(fadeIn);
		TextViewBookName.startAnimation(fadeIn);
		// open the book once the title has faded in
		fadeIn.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			// Opens the reader with CLEAR_TOP and finishes this screen, so Back does not return to
			// the loading view.
			@Override
			public void onAnimationEnd(Animation animation) {
				Intent mainIntent = new Intent(NextLoadBookActivity.this, PageShowActivity.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NextLoadBookActivity.this.startActivity(mainIntent);
                NextLoadBookActivity.this.finish();
			}
			
		});
		
	}
}

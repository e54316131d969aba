/*
 * Shows the loading screen on a first start and waits for the page count before opening the
 * reader. onCreate logs a screen view through a cached analytics tracker and fills the load layout
 * with author and title from Constants. It then starts the ads service or calls GetSetting.getAdv,
 * loads the book parts, registers a receiver for the com.sylatra.books.RESPONSE action, and starts
 * CountIntentService when Constants.countPages is 0. The static flag Constants.brCastShow records
 * whether that receiver is still registered, so onDestroy skips the unregister once the receiver
 * has done it.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.load;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.PageShowActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.CountIntentService;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.GetNewAdsService;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.GetSetting;

import java.util.HashMap;

public class FirstLoadBookActivity extends Activity{
Context context;
	private Tracker tracker;
	private static final String PROPERTY_ID="UA-00000000-1";
	
	public enum TrackerName {
	 	    APP_TRACKER, 
	 	}
	
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<FirstLoadBookActivity.TrackerName, Tracker>();


 
 	  /**
 	   * Synchronized so the missing-key check and the insert happen together. For APP_TRACKER the
 	   * first call builds a tracker from PROPERTY_ID, and later calls return the same object from
 	   * mTrackers.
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
	
    Intent intentAdsService, intentCountService;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final GoogleAnalytics galytics;
		
		galytics = GoogleAnalytics.getInstance(this);
		galytics.newTracker(PROPERTY_ID);
		galytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		tracker = getTracker(TrackerName.APP_TRACKER);
		tracker.setScreenName("FirstLoadBook_en");
		tracker.send(new HitBuilders.AppViewBuilder().build());
		
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.load);
		
		
		GetSetting.loadConfigBook(this);
		GetSetting.getAdv(this);
		
		//book title, name
		TextView TextViewBookAuthor = (TextView) findViewById(R.id.TextViewBookAuthor);
		TextViewBookAuthor.setText(Constants.AUTHOR_BOOK);
		TextView TextViewBookName = (TextView) findViewById(R.id.TextViewBookName);
		// Wraps the title in double quotes, so a title Sea shows as "Sea".
		TextViewBookName.setText("\""+Constants.TITLE_BOOK+"\"");
		TextView TextViewInfoLoad = (TextView) findViewById(R.id.TextViewInfoLoad);
		TextViewInfoLoad.setText(R.string.change_loading);
		
		// A status of 1 starts GetNewAdsService; any other value calls GetSetting.getAdv again.
		if (GetSetting.chkStatus(FirstLoadBookActivity.this) == 1) {
				
		    	intentAdsService = new Intent(this, GetNewAdsService.class);
				startService(intentAdsService);
			   }
	    else GetSetting.getAdv(this);

		
		//load book
		GetSetting.loadPartsBook(this);
		
		Constants.brCastShow = 1;
		// register BroadcastReceiver
 	      myBroadcastReceiver = new MyBroadcastReceiver();
 	      IntentFilter intentFilter = new IntentFilter("com.sylatra.books.RESPONSE");
 	      intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
 	      // регистрируем (включаем) BroadcastReceiver
 	      registerReceiver(myBroadcastReceiver, intentFilter);
 	      
 	     // Pages are counted only when Constants holds no page count; otherwise no count service
 	     // is started here.
 	     if (Constants.countPages == 0){
 	      // создаем Intent для вызова сервиса
 			intentCountService = new Intent(this, CountIntentService.class);
 			// стартуем сервис
 			startService(intentCountService);
 	      }
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Checks the flag because unregisterReceiver throws IllegalArgumentException for a
	    // receiver that is not registered, which is the case after onReceive has already
	    // unregistered it.
	    if (Constants.brCastShow == 1) {
	    	 Constants.brCastShow = 0;
	    	 // Отменяем (выключаем) регистрацию BroadcastReceiver'а
	      unregisterReceiver(myBroadcastReceiver);
	    }
	  }
	
  
	  private MyBroadcastReceiver myBroadcastReceiver;
	  
	  /**
	   * Acts only when EXTRA_OUT is 1. A missing extra reads as 0 and is ignored, which leaves the
	   * receiver registered.
	   */
	  private class MyBroadcastReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	      // Проверяем, что сервис закончил подсчет страниц
	      int response = intent.getIntExtra("EXTRA_OUT", 0);
	      if (response == 1) {
	      // отменяем регистрацию ресивера
	      Constants.brCastShow = 0;
	      unregisterReceiver(myBroadcastReceiver);
	      Constants.brCastCount = 1;
	      Intent intentPageShow = new Intent(FirstLoadBookActivity.this, PageShowActivity.class);
	      // brCastCount is set to 1 on this path, and NextLoadBookActivity sets it to 0. CLEAR_TOP
	      // removes activities above an existing PageShowActivity instead of stacking a second
	      // one, and finish() drops this loading screen from the back stack.
	      intentPageShow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      startActivity(intentPageShow);
	      finish();
	      }
	    }
	  }
}

/*
 * Repeats the first-load flow without analytics, and is opened by StartActivity after it reloads
 * the font and spacing indices. onCreate fills author and title from Constants, calls
 * GetSetting.getAdv unconditionally and loads the book parts. It then registers a receiver for
 * com.sylatra.books.RESPONSE and starts CountIntentService when Constants.countPages is 0.
 * Constants.brCastShow records whether the receiver is still registered, so onDestroy and
 * onReceive do not both unregister it.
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

import com.sylatra.books.AOTPDEUBUEEBWOFWU.PageShowActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.CountIntentService;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.GetSetting;

public class RecountLoadBookActivity  extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.load);
		
		GetSetting.loadConfigBook(this);
		GetSetting.getAdv(this);
		
		//book title, name
		TextView TextViewBookAuthor = (TextView) findViewById(R.id.TextViewBookAuthor);
		TextViewBookAuthor.setText(Constants.AUTHOR_BOOK);
		TextView TextViewBookName = (TextView) findViewById(R.id.TextViewBookName);
		TextViewBookName.setText("\""+Constants.TITLE_BOOK+"\"");
		TextView TextViewInfoLoad = (TextView) findViewById(R.id.TextViewInfoLoad);
		TextViewInfoLoad.setText(R.string.change_loading);
		
		//load book
		GetSetting.loadPartsBook(this);
		
		Constants.brCastShow = 1;
		// register BroadcastReceiver
 	      myBroadcastReceiver = new MyBroadcastReceiver();
 	      IntentFilter intentFilter = new IntentFilter("com.sylatra.books.RESPONSE");
 	      intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
 	      // регистрируем (включаем) BroadcastReceiver
 	      registerReceiver(myBroadcastReceiver, intentFilter);
 	      
 	     // The count service runs only when Constants holds no page count.
 	     if (Constants.countPages == 0){
 			Intent intentCountService; 
 	      // создаем Intent для вызова сервиса
 			intentCountService = new Intent(this, CountIntentService.class);
 			// стартуем сервис
 			startService(intentCountService);
 	      }
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Skips unregistering when onReceive already did it, since unregisterReceiver throws
	    // IllegalArgumentException for a receiver that is not registered.
	    if (Constants.brCastShow == 1) {
	    	 Constants.brCastShow = 0;
	    	 // Отменяем (выключаем) регистрацию BroadcastReceiver'а
	      unregisterReceiver(myBroadcastReceiver);
	    }
	  }
	
  
	  private MyBroadcastReceiver myBroadcastReceiver;
	  
	  private class MyBroadcastReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	      // Проверяем, что сервис закончил подсчет страниц
	      int response = intent.getIntExtra("EXTRA_OUT", 0);
	      // Only EXTRA_OUT 1 counts as done; a missing extra reads as 0 and keeps the receiver
	      // waiting.
	      if (response == 1) {
	      // отменяем регистрацию ресивера
	      Constants.brCastShow = 0;
	      unregisterReceiver(myBroadcastReceiver);
	      // Sets brCastCount to 1 and opens the reader with CLEAR_TOP. It then finishes, so the
	      // loading screen leaves the back stack.
	      Constants.brCastCount = 1;
	      Intent intentPageShow = new Intent(RecountLoadBookActivity.this, PageShowActivity.class);
	      intentPageShow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      startActivity(intentPageShow);
	      finish();
	      }
	    }
	  }
	
}

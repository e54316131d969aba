/*
 * Compares the three indices in the intent with those in Constants to choose between saving only
 * the screen-on setting and a full save that also resets paging.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.load.StartActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

/**
 * Screen with no layout: it writes the chosen settings to the "apppref" preferences and restarts
 * the app from StartActivity. With nothing changed it only closes.
 */
public class SaveConfigActivity extends Activity{
	


    int pozFont;
	int pozInterval;
	int pozSleep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getInt yields 0 for a missing key, so an absent extra reads as the first entry of its
		// list.
		pozFont = getIntent().getExtras().getInt("pozfont");
		pozInterval = getIntent().getExtras().getInt("pozinterval");
		pozSleep = getIntent().getExtras().getInt("pozsleep");			
				
		StartActivity.sPref = getSharedPreferences("apppref",
				MODE_PRIVATE);	
		
        // This branch runs only when the screen-on choice alone changed: only "sleep" is written,
        // paging is kept, and StartActivity starts without CLEAR_TOP. It changes neither font nor
        // spacing in Constants, so the test below cannot also pass.
        if(Constants.switchScreenLock != pozSleep && Constants.indexSizeFont == pozFont && Constants.indexSpaceExtra == pozInterval){
    		Editor ed = StartActivity.sPref.edit();
    		ed.putInt("sleep", pozSleep);
    		ed.commit();
    		Constants.switchScreenLock = pozSleep;
    				             
 		    final Intent restart = new Intent(SaveConfigActivity.this, StartActivity.class);
		    startActivity(restart);		
 			SaveConfigActivity.this.finish();
        }
		
		
		    // A new font size or line spacing (for example, font index 1 changed to 2) resets
		    // numPages and curPage to 0 in Constants and in the preferences. It also stores
		    // selectstart 2 and restarts StartActivity with CLEAR_TOP.
		    if (Constants.indexSizeFont != pozFont || Constants.indexSpaceExtra != pozInterval) {
			
			Constants.indexSizeFont = pozFont;
			Constants.indexSpaceExtra = pozInterval;
			Constants.switchScreenLock = pozSleep;
			Constants.numPages = 0;
			Constants.curPage = 0;
			
			Editor ed = StartActivity.sPref.edit();
			
			ed.putInt("selectstart", 2);
			ed.putInt("fontsize", pozFont);
			ed.putInt("extraspace", pozInterval);
			ed.putInt("sleep", pozSleep);
			ed.putInt("numberpages", Constants.numPages);
			ed.putInt("currentpage", Constants.curPage);
			ed.commit();
			
			final Intent restart = new Intent(SaveConfigActivity.this, StartActivity.class);
			restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(restart);		
			SaveConfigActivity.this.finish();
		}
		    // Nothing changed: there is nothing to save, so this screen closes.
		    if (!isFinishing()) finish();
	}
}

/*
 * Picks which loading screen to open from the selectstart value in the apppref preferences, which
 * defaults to 0. Value 0 sets the default font index, measures the screen and opens
 * FirstLoadBookActivity. Value 1 restores saved layout and reading state into Constants and opens
 * NextLoadBookActivity. Value 2 reloads the font and spacing indices, measures again and opens
 * RecountLoadBookActivity. sizeScreen writes the text area, line height and line count into
 * Constants and saves the size and indices back to preferences. Any other value starts nothing and
 * does not finish.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.load;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

public class StartActivity  extends Activity {
        /**
         * Assigned at the start of each onCreate, before sizeScreen uses it to save settings; null
         * until then.
         */
        public static SharedPreferences sPref;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);   
                // Восстанавливаем значение из общих настроек или ставим по умолчанию(ноль)
                sPref = getSharedPreferences("apppref",MODE_PRIVATE);
                int selectStart = sPref.getInt("selectstart", 0);
                
                if (selectStart==0){
                        //запускаем активити загрузки книги
                    Constants.indexSizeFont = 2;//размер шрифта по умолчанию
                    // The loadfirst layout must be set before sizeScreen, which looks up TextView0
                    // in it to measure line height.
                    setContentView(R.layout.loadfirst);	
                    getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
                    sizeScreen();
                    startActivity( new Intent(this, FirstLoadBookActivity.class));
                    finish(); 
                    }else{
                    	if (selectStart==1){
                        	// When Constants holds no page count, every saved layout and reading
                        	// value is read back from preferences. Otherwise the statics are kept
                        	// and only curPage is refreshed; missing keys read as 0.
                        	if (Constants.countPages == 0){
                        	  Constants.screenWidth = sPref.getInt("sizeX", 0);
                        	  Constants.screenHeight = sPref.getInt("sizeY", 0);
                        	  Constants.numPages = sPref.getInt("numberpages", 0);// количество страниц
                        	  Constants.curPage = sPref.getInt("currentpage", 0);// текущая станица
                        	  Constants.indexSizeFont = sPref.getInt("fontsize", 0);//индекс шрифта
                        	  Constants.indexSpaceExtra = sPref.getInt("extraspace", 0);//индекс разрядки
                        	  Constants.switchScreenLock = sPref.getInt("sleep", 0);
                        	  Constants.markCheck = sPref.getInt("mark", 0);
                        	}else Constants.curPage = sPref.getInt("currentpage", 0);//текущая страница
                        	//запускаем активити загрузки книги
                            startActivity( new Intent(this, NextLoadBookActivity.class));
                            finish();	
                        	}else{
                        		if (selectStart==2){
                        			// The new font and spacing saved by SaveConfigActivity.
                        			Constants.indexSizeFont = sPref.getInt("fontsize", 0);
                        			Constants.indexSpaceExtra = sPref.getInt("extraspace", 0);
                        			setContentView(R.layout.loadfirst);	
                        	        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON); 
                        	        sizeScreen();
                        	        startActivity( new Intent(this, RecountLoadBookActivity.class));
                        	        finish();
									}
                        		}
                    }
        }
        
        
        private void sizeScreen(){
             float scale = getApplicationContext().getResources().getDisplayMetrics().density;
             
             // heightMargin is subtracted from the height and widthMargin from the width. Example:
             // ydpi 320 and density 2 give 50*320/160*2 = 200 px. With xdpi 320, 6*320/160*2 = 24 px.
             int heightMargin = (int) Math.ceil(50*getApplicationContext().getResources().getDisplayMetrics().ydpi/DisplayMetrics.DENSITY_DEFAULT*scale);
             int widthMargin = (int) Math.ceil(6 *getApplicationContext().getResources().getDisplayMetrics().xdpi/DisplayMetrics.DENSITY_DEFAULT*scale);
             // Определим ширину и высоту экрана
             DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
             int screenWidth = dm.widthPixels;
             int screenHeight = dm.heightPixels;
             // The margins are taken off the raw pixel size. For example, a 1080 x 1920 display
             // with widthMargin 24 and heightMargin 200 leaves a 1056 x 1720 text area.
             Constants.screenWidth = screenWidth-widthMargin;
             Constants.screenHeight = screenHeight-heightMargin;
              
             TextView TextView0 = (TextView) findViewById(R.id.TextView0);      
             //Устанавливаем максимальную ширину и высоту, чтобы Android сам высчитал количество символов в высоту и шитину
       		 TextView0.setMaxHeight(Constants.screenHeight);
             TextView0.setMaxWidth(Constants.screenWidth);
             TextView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.fontSize[Constants.indexSizeFont]);
             TextView0.setLineSpacing(Constants.lineInterval[Constants.indexSpaceExtra], 1);
             Constants.lineHeight = TextView0.getLineHeight();
             // Counts only whole lines that fit: a 1720 px height with a 50 px line height gives
             // 34, and the partial line is dropped.
             Constants.maxLineCount = (int)Math.floor(Constants.screenHeight/Constants.lineHeight);
             
               // Переведем размер шрифта из dp в пиксели
               Constants.pixelSizeFont =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constants.fontSize[Constants.indexSizeFont], getResources().getDisplayMetrics());
             //сохраняем настройки по умолчанию
               SharedPreferences.Editor ed = sPref.edit();  
               // Stores only the size and the two indices. The numberpages, currentpage, sleep and
               // mark values read by the selectstart 1 branch are not written here. commit writes
               // synchronously, so the values are saved before onCreate starts the next activity.
               ed.putInt("sizeX", Constants.screenWidth);
               ed.putInt("sizeY", Constants.screenHeight); 
               ed.putInt("fontsize", Constants.indexSizeFont);
               ed.putInt("extraspace", Constants.indexSpaceExtra);
               ed.commit();
       }  
}

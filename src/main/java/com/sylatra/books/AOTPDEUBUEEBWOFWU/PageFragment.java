/*
 * Builds one page of a paged book reader as a fragment: the page index from its arguments selects
 * the cover (0), a closing publisher page (the last index), or a row of pages_table that marks the
 * page as a slice of text from a raw part file, a named drawable, or a promo image. Text pages
 * share state through static fields of PageShowActivity: the whole text of the current part is
 * held in contentString, its number in numberPart and its chapter title in nameChapter, so a part
 * is read from resources only when a page from a different part is built. Each view creation also
 * sends an analytics screen hit, resets PAGE_COUNT from Constants.numPages, refreshes the pager
 * adapter and installs a touch handler whose middle-cell tap opens the about screen. Instances
 * must come from newInstance so that onCreate finds the page index.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.menu.AboutActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.BookDB;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class PageFragment extends Fragment {

	/**
	 * Bundle key under which newInstance stores the page index and onCreate reads it back.
	 */
	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
	/**
	 * 0 is the cover, PAGE_COUNT-1 the closing page, and any other value is matched against _id in
	 * pages_table.
	 */
	int pageNumber;
	/**
	 * Static, so one handle is shared by all instances; it is opened at the start of each
	 * onCreateView and closed at its end.
	 */
	static SQLiteDatabase db;
	BookDB bookDB;
	private Tracker tracker;
	private static final String PROPERTY_ID = "UA-00000000-1";
	public enum TrackerName {
		   APP_TRACKER // Tracker used only in this app.
		}
	/**
	 * Caches trackers by key so each one is created once per fragment instance.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	/**
	 * On the first request for a key it gets the GoogleAnalytics instance for the hosting
	 * activity, creates a tracker for PROPERTY_ID, and stores it in both the field and the map;
	 * later calls return the cached entry. It needs an attached activity because it calls
	 * getActivity().
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		GoogleAnalytics analytics;
		if (!mTrackers.containsKey(trackerId)) {
			analytics = GoogleAnalytics.getInstance(getActivity());
			tracker = (trackerId == TrackerName.APP_TRACKER) ? analytics
					.newTracker(PROPERTY_ID)
					: mTrackers.put(trackerId, tracker);
			mTrackers.put(trackerId, tracker);
		}
		return mTrackers.get(trackerId);
	}
	private Tracker tracker10;
	private static final String PROPERTY_ID10 = "UA-00000000-2";
	public enum TrackerName10 {
		   APP_TRACKER10 // Tracker used only in this app.
		}
	HashMap<TrackerName10, Tracker> mTrackers10 = new HashMap<TrackerName10, Tracker>();
	/**
	 * Same caching as the first getTracker, keyed by the second enum and creating trackers for
	 * PROPERTY_ID10; it is used only on promo pages.
	 */
	synchronized Tracker getTracker(TrackerName10 trackerId) {
		GoogleAnalytics analytics;
		if (!mTrackers10.containsKey(trackerId)) {
			analytics = GoogleAnalytics.getInstance(getActivity());
			tracker10 = (trackerId == TrackerName10.APP_TRACKER10) ? analytics.newTracker(PROPERTY_ID10)
					: mTrackers10.put(trackerId, tracker);
					mTrackers10.put(trackerId, tracker10);
		}
		return mTrackers10.get(trackerId);
	}
	
	/**
	 * Set to 1 when a press starts in the middle cell; every up or cancel resets it to 0.
	 */
	int pressInMiddle = 0;
	/**
	 * Used for both queries in onCreateView and closed after each read.
	 */
	Cursor mCursor = null;

	/**
	 * Putting the index in the arguments lets the framework hand it back when it recreates the
	 * fragment.
	 */
	static PageFragment newInstance(int page) {
		PageFragment pageFragment = new PageFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by newInstance; a fragment made with the bare constructor has
		// none.
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
	}

	// override onCreateView
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment, null);

		//фон
		final LinearLayout pageBG = (LinearLayout) view.findViewById(R.id.LayoutPage);
		    	 // A background saved as pagebg.png in the app's private files directory overrides
		    	 // the bundled drawable.
		    	 File imgFileBG = new  File(getActivity().getFilesDir(), "pagebg.png");
    		     if(imgFileBG.exists()){
    		         Bitmap myBitmap = BitmapFactory.decodeFile(imgFileBG.getAbsolutePath());
    		         BitmapDrawable background = new BitmapDrawable(getResources(), myBitmap);
    		         pageBG.setBackground(background);
    		     } else {
    		    	 // The getDrawable overload that takes a theme exists only from Lollipop on,
    		    	 // so older releases use the one-argument form.
    		    	 if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
    		    		 pageBG.setBackground(getResources().getDrawable(R.drawable.pagebg));
    		    	 } else {
    		    		 pageBG.setBackground(getResources().getDrawable(R.drawable.pagebg,null));
    		    	 }
    		     }
		
		//статистика старт
		GoogleAnalytics.getInstance(getActivity()).newTracker(PROPERTY_ID);
		GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		    // Get the GA tracker to use for this fragment.
		tracker = getTracker(TrackerName.APP_TRACKER);
		    // Set the screen name on the tracker so that it will be associated with
		    // hits sent from this fragment.
		    tracker.setScreenName("BookPage_en");
		    // One screen-view hit is sent each time a page view is created.
		    tracker.send(new HitBuilders.AppViewBuilder().build());
		//статистика конец
		    
		     //жесты начало
		    view.setOnTouchListener(new OnTouchListener(){
		    	@Override
		        public boolean onTouch(View v, MotionEvent event) {
		    		// Coordinates are relative to the fragment's root view, while the grid is
		    		// built from the screen size in Constants.
		    		float x = event.getX();
		    		float y = event.getY();

		        	// Integer thirds of the screen: a height of 1920 gives ty 640, so y must lie
		        	// strictly between 640 and 1280.
		        	int tx = Constants.screenWidth/3;
		        	int ty = Constants.screenHeight/3;

		        	switch (event.getAction()) {
		    		case MotionEvent.ACTION_DOWN:
		    			// The tap zone is the middle cell of a 3x3 grid, with bounds exclusive. On
		    			// a 1080-wide screen x must fall in (360, 720). pressInMiddle records that the
		    			// press started there.
		    			if ((x > tx)  &&  (x < tx*2)  &&  (y > ty) &&  (y < ty*2))  {
		    				pressInMiddle = 1;
		    			}
		    			break;
		    		case MotionEvent.ACTION_UP:
		    		case MotionEvent.ACTION_CANCEL:
		    			// Either ends the press. The About action fires only on a release (not on
		    			// the cancel the pager sends when it takes a swipe) with both press and
		    			// release in the middle cell.
		    			if ((event.getAction() == MotionEvent.ACTION_UP)  &&  (x > tx)  &&  (x < tx*2)  &&   (y > ty) &&  (y < ty*2))  {
		    				if (pressInMiddle == 1) {
		    					// While the pages are being counted, a toast is shown in place of opening
		    					// AboutActivity.
		    					if (Constants.countPages == 1) {
		        					Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.book_about_info), Toast.LENGTH_SHORT);
		        					toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
		        					toast.show();
		    					}
		    					else {	
	        						Intent intent = new Intent(getActivity(), AboutActivity.class);
		    						startActivity(intent);
		    					}
		    				}
		    			}
		    			pressInMiddle = 0;
		    			break;
		    		}
		    		// Returning true consumes the down event, which keeps the later move, up and
		    		// cancel events of the gesture coming to this listener.
		    		return true;
		    	}
		    });	 	 
		// жесты конец
		    
		   	// задано количество страниц
		    PageShowActivity.PAGE_COUNT = Constants.numPages;
		    // One slot beyond numPages: numPages 100 gives PAGE_COUNT 101, making index 100 the
		    // closing page.
		    PageShowActivity.PAGE_COUNT++;
		    // Runs on every page creation so the pager picks up the count just set.
		    PageShowActivity.pagerAdapter.notifyDataSetChanged();
		    ImageView CoverImageView = (ImageView) view.findViewById(R.id.ImageView);
		    ImageView PictureImageView = (ImageView) view.findViewById(R.id.ImageView1);
		    TextView TextViewPage = (TextView) view.findViewById(R.id.TextViewPage);
		    TextView TextViewInfo = (TextView) view.findViewById(R.id.TextViewInfo);
		    TextView TextViewTime = (TextView) view.findViewById(R.id.TextViewTime);
		    TextView TextViewPublish = (TextView) view.findViewById(R.id.TextViewPublish);
				TextViewPage.setMaxHeight(Constants.screenHeight);
				TextViewPage.setMaxWidth(Constants.screenWidth);
			// Size in dp taken from the fontSize table at the index chosen in Constants.
			TextViewPage.setTextSize(TypedValue.COMPLEX_UNIT_DIP,Constants.fontSize[Constants.indexSizeFont]);
			// Adds extra spacing from the lineInterval table; the multiplier 1 keeps the normal
			// line height.
			TextViewPage.setLineSpacing(Constants.lineInterval[Constants.indexSpaceExtra], 1);
			   
    	// бд
    	bookDB = new BookDB(getActivity());
    	db = bookDB.getReadableDatabase();
		// Index 0 is the cover: only the cover image stays visible.
		if (pageNumber==0) {
			TextViewPage.setVisibility(View.GONE);
			TextViewInfo.setVisibility(View.GONE);
			TextViewTime.setVisibility(View.GONE);
			PictureImageView.setVisibility(View.GONE);
			CoverImageView.setVisibility(View.VISIBLE);
		}
		else {
			// The last index shows the cover picture with the end text followed by the publisher
			// string.
			if (pageNumber==(PageShowActivity.PAGE_COUNT-1)) {
				TextViewPage.setVisibility(View.GONE);
				TextViewInfo.setVisibility(View.GONE);
				TextViewTime.setVisibility(View.GONE);
				CoverImageView.setVisibility(View.GONE);
				PictureImageView.setVisibility(View.VISIBLE);
				PictureImageView.setImageResource(R.drawable.cover);
				TextViewPublish.setVisibility(View.VISIBLE);				
				String end = getString(R.string.book_end) + getString(R.string.publish);
				TextViewPublish.setText(end);
			}
			else {
				PictureImageView.setVisibility(View.GONE);
				TextViewPage.setVisibility(View.VISIBLE);
				TextViewInfo.setVisibility(View.VISIBLE);
				TextViewTime.setVisibility(View.VISIBLE);
				TextViewPublish.setVisibility(View.GONE);
		        final Calendar c = Calendar.getInstance();
		        // Clock shown on the page, in 24-hour form, fixed at the time the view is built.
		        final SimpleDateFormat df = new SimpleDateFormat("HH:mm");		        
		        final String formattedDate = df.format(c.getTime());
				// подготовка
		        int numP=PageShowActivity.PAGE_COUNT-2;
				CoverImageView.setVisibility(View.GONE);
				if(pageNumber != (PageShowActivity.PAGE_COUNT-1))
				{
					//обработка таблицы страниц
					mCursor = db.query(true, "pages_table", 
					             new String[] {"_id", "number_part", "filename_part", "first_char_page", "link_img", "len_page", "type_page"},
							         "_id="+pageNumber, null, null, null, null, null);
					// Needs a row whose _id equals pageNumber; with none, moveToFirst returns
					// false and the getString calls below throw.
					if (mCursor != null) {
						mCursor.moveToFirst();
					}
					final String filename = mCursor.getString(mCursor.getColumnIndex("filename_part"));
					// Numeric columns are read as strings and parsed; first_char_page is 1-based
					// and len_page is a character count.
					final int firstCharPage = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("first_char_page")));
					final int lenPage = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("len_page")));
					final int numberPart = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("number_part")));
					final String linkImg = mCursor.getString(mCursor.getColumnIndex("link_img"));
					final int typePage = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("type_page")));
					// Closed here before the same field is reused for the chapter query.
					mCursor.close();
					//0 текст
					// 1 грузим файл на страницу
					if(typePage == 0){
				//грузим только новую
		 		    if(PageShowActivity.numberPart != numberPart)
					{
					//сброс частей
		 		    	PageShowActivity.contentString = "";				
					//тут происходило чтение файла в строку
					InputStream is = getResources().openRawResource(getResources().getIdentifier("raw/"+filename,"raw",PageShowActivity.packageName));
					BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
					String s;
					try {
						while ((s = buffer.readLine()) != null) {
							// readLine drops line terminators and each line gets "\n" back, so
							// offsets count one character per line break: lines "ab" and "c" give
							// "ab\nc\n", five characters.
							PageShowActivity.contentString += s + "\n";
						}
					} catch (IOException e) {
					} finally {
						try {
							if (buffer != null)
								buffer.close();
						} catch (IOException e) {
						}
					}
					//таблица оглавлений
					PageShowActivity.numberPart = numberPart;
					// Chapter rows are keyed one above the part number: part 2 reads row 3.
					mCursor = db.query(true, "contents_table", 
				             new String[] {"_id", "name_chapter", "start_page"},
						         "_id="+(PageShowActivity.numberPart+1), null, null, null, null, null);
					if (mCursor != null) {
						mCursor.moveToFirst();
					}
					// Cached with the part and shown in the info line of all its pages.
					PageShowActivity.nameChapter = mCursor.getString(mCursor.getColumnIndex("name_chapter"));
					mCursor.close();
					//показ только после третьей части
					if(PageShowActivity.numberPart + 1 > 3)
					{
					// Runs only when a new part is loaded and its number plus one exceeds 3; an ad
					// is shown only if the previous request finished loading, then a fresh one is
					// requested for next time. Constants.interstitial must already be set before
					// this point.
					if (Constants.interstitial.isLoaded()) {
						Constants.interstitial.show();
					}
					//загрузка следующего блока
					Constants.interstitial = new InterstitialAd(getActivity());
					Constants.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				    AdRequest adRequest = new AdRequest.Builder().build();
				    Constants.interstitial.loadAd(adRequest);
					}
					}
					//теперь читаем контекст в зависимости от параметров полученных
					final int lenRead = (firstCharPage-1) + lenPage;
					String pageN = PageShowActivity.contentString.substring(firstCharPage-1,lenRead);
					TextViewPage.setText(pageN);
					// Info line reads "page / total | chapter", e.g. "12 / 99 | " followed by the
					// cached title.
					TextViewInfo.setText(pageNumber + " / "+ numP + " | "+ PageShowActivity.nameChapter);
					TextViewTime.setText(" "+formattedDate);
					}
					else {
						//2 исключения для графики

	          if(typePage == 1)
	          {
					// Picture page: the text is hidden and the image comes from the drawable named
					// in link_img.
					TextViewPage.setVisibility(View.GONE);
					TextViewInfo.setText(pageNumber + " / "+ numP + " | "+ PageShowActivity.nameChapter);
					TextViewTime.setText(" "+formattedDate);
	    		    PictureImageView.setVisibility(View.VISIBLE);
		            try {
		                // Reflection finds the R.drawable field named link_img; the field is
		                // static, so the argument to getInt is ignored. A missing name only prints
		                // the exception and leaves the image empty.
		                PictureImageView.setImageResource(R.drawable.class.getField(linkImg).getInt(getResources()));
		            } catch (IllegalAccessException e) {
		                e.printStackTrace();
		            } catch (IllegalArgumentException e) {
		                e.printStackTrace();
		            } catch (NoSuchFieldException e) {
		                e.printStackTrace();
		            }
	          }
	          else 
	              if(typePage == 2){
					//статистика старт
		        	GoogleAnalytics.getInstance(getActivity()).newTracker(PROPERTY_ID10);
		    		// Promo page: hits go through the second tracker and its own property id.
		    		GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		    		    // Get the GA tracker to use for this fragment.
		    		tracker10 = getTracker(TrackerName10.APP_TRACKER10);
		    		    // Set the screen name on the tracker so that it will be associated with
		    		    // hits sent from this fragment.
		    		    tracker10.setScreenName("AdPart1_en");
		    		    tracker10.send(new HitBuilders.AppViewBuilder().build());
		    		//статистика конец
	            	  
	    	            TextViewPage.setVisibility(View.GONE);
	    				TextViewInfo.setText(pageNumber + " / "+ numP + " | "+ PageShowActivity.nameChapter);
	    				TextViewTime.setText(" "+formattedDate);
	            	    PictureImageView.setVisibility(View.VISIBLE);

	    				// An ad1.png in private files overrides the bundled ad1 drawable.
	    				File imgFile = new  File(getActivity().getFilesDir(), "ad1.png");
	    		        if(imgFile.exists()){
	    		            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
	    		            PictureImageView.setImageBitmap(myBitmap);
	    		        } else {
	    		        	//картинка по умолчанию
		    		            Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ad1);
		    		            PictureImageView.setImageBitmap(myBitmap);
	    		        }
	    				File fileAd = new  File(getActivity().getFilesDir(), "ad1.xml");
	    		        // Whether ad1.xml exists decides the click target: Constants.linkAd1 if
	    		        // present, otherwise a fixed default address.
	    		        if(fileAd.exists()){
		    				PictureImageView.setOnClickListener(new OnClickListener() {
		    					@Override
		    					public void onClick(View v) {
		 	    	          		// ACTION_VIEW hands the URI to whichever installed app handles
		 	    	          		// it.
		 	    	          		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(Constants.linkAd1));
		    	    	           	startActivity(myIntent);
		    					}
		    				});	
	    		        } else {
	    		        	//ссылка по умолчанию
		    				PictureImageView.setOnClickListener(new OnClickListener() {
		    					@Override
		    					public void onClick(View v) {
		    	    	          Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://books.example"));
		    	    	           startActivity(myIntent);
		    					}
		    				});	
	    		        }
	              }
					} 	
				} // for if			
			} // for else
		}
		// Closed after every query on each path; both cursors were closed before this.
		db.close();
		return view;
	}
}

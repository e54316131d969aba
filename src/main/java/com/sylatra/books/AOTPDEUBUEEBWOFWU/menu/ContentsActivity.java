/*
 * Lists the book's chapters from contents_table and opens the reading screen at a chapter's start
 * page when it is tapped. Create_List queries the table twice: once to count the rows and size
 * three parallel arrays, then again to fill them. The position of a tap in the list indexes
 * startpages directly. It also applies the screen-on setting from Constants, as the about screen
 * does.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.menu;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.PageShowActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.BookDB;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentsActivity extends Activity {

	BookDB bookDB;
	SQLiteDatabase db;
	Cursor mCursor = null;
	private static final String ITEM_LIST = "item";
	private ArrayList<HashMap<String, Object>> myList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.contents);
		
		if (Constants.switchScreenLock == 0) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		Create_List();
	}
	
	private void Create_List() {
		ListView list = (ListView) findViewById(R.id.listViewContents);	
		// len starts at 1 because moveToFirst already stands on the first row and the loop counts
		// only the moves past it; with three rows the loop adds two, giving len 3.
		int len = 1;
		
		bookDB = new BookDB(this);
		db = bookDB.getWritableDatabase();		
		// The query is distinct (first argument true), with no selection and no ordering given.
		mCursor = db.query(true, "contents_table", new String[] { "_id", 
				"name_chapter", "start_page" },				
				null, null, null, null, null, null);		
		
		if (mCursor != null) {
			mCursor.moveToFirst();
			while (mCursor.moveToNext()) {			
				len = len + 1;
			}	
		}
		mCursor.close();
		
		// These are parallel arrays: index i holds the id, name and start page of the same row.
		// The list below adds one row per index, so a list position selects the matching start
		// page.
		int[] chapterids = new int[len];
		String[] namechapters = new String[len];
		int[] startpages = new int[len];
		
		int i = 0;
		
		mCursor = db.query(true, "contents_table", new String[] { "_id", 
				"name_chapter", "start_page" },				
				null, null, null, null, null, null);
		
		if (mCursor != null) {
			mCursor.moveToFirst();
			do {			
				chapterids[i] = mCursor.getInt(mCursor.getColumnIndex("_id"));		
				namechapters[i] = mCursor.getString(mCursor.getColumnIndex("name_chapter"));
				startpages[i] = mCursor.getInt(mCursor.getColumnIndex("start_page"));
				i++;
			} while (mCursor.moveToNext());
		}

		mCursor.close();
		db.close();		
						
		myList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> hashmap;

		for (int j = 0; j < chapterids.length; j++) {			
			hashmap = new HashMap<String, Object>();
			hashmap.put(ITEM_LIST, namechapters[j]);			
			myList.add(hashmap);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, myList,
				R.layout.list_item_contents, new String[] { ITEM_LIST },
				new int[] { R.id.Item });

		list.setAdapter(adapter);

		
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked,
					int position, long id) {
					
					// The chosen page is passed on through Constants.curPage. CLEAR_TOP brings an
					// existing PageShowActivity in the task to the top and closes the activities
					// above it.
					Constants.curPage = startpages[position];
					
					final Intent pageshow = new Intent(ContentsActivity.this, PageShowActivity.class);
					pageshow.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(pageshow);		
					ContentsActivity.this.finish();				
			}
		});
	}
}

/*
 * Lets the reader pick font size, line spacing and whether the screen stays on, working on copies
 * of the indices stored in Constants. onCreate copies those indices into pozFont, pozInterval and
 * pozSleep and builds the list. Tapping a row opens a single-choice dialog whose pick updates the
 * matching index and rebuilds the list. Nothing is stored here: the Save button hands the three
 * indices to SaveConfigActivity and closes this screen, so leaving any other way discards the
 * choices.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigActivity extends Activity {

	private static final String SUB_ITEM = "sub_item";
	private static final String ITEM_LIST = "item";
	/**
	 * Rows for the list, one map per entry of configmenu, with ITEM_LIST holding the label and
	 * SUB_ITEM its current value.
	 */
	private ArrayList<HashMap<String, Object>> myList;
	/**
	 * Indices into font, interval and sleepswitch; each must stay inside its array (0 to 9, 0 to
	 * 2, 0 to 1), because Create_List indexes the arrays with them directly.
	 */
	int pozFont;
	int pozInterval;
	int pozSleep;
	
	String[] configmenu = { "Font size", "Line Spacing", "Screen stays turn on" };
	/**
	 * Display values for the three rows, refilled from the indices by Create_List, in the same
	 * order as configmenu.
	 */
	String[] configmenuset = {"","",""};
	String[] font = {"14sp","16sp", "18sp","20sp","22sp", "24sp", "26sp","28sp","30sp","32sp"};
	String[] interval = {"1sp","2sp", "3sp"};
	/**
	 * Index 0 ("On") is the value the about and contents screens treat as keeping the screen
	 * awake.
	 */
	String[] sleepswitch = { "On", "Off"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.config);
		
		pozFont = Constants.indexSizeFont;
		pozInterval = Constants.indexSpaceExtra;
		pozSleep = Constants.switchScreenLock;


		Create_List();

		Button configSave = (Button) findViewById(R.id.configsave);
		configSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The keys pozfont, pozinterval and pozsleep must match the ones
				// SaveConfigActivity reads.
				final Intent saveconfig = new Intent(ConfigActivity.this, SaveConfigActivity.class);
				saveconfig.putExtra("pozfont", pozFont);
				saveconfig.putExtra("pozinterval", pozInterval);
				saveconfig.putExtra("pozsleep", pozSleep);
					startActivity(saveconfig);					
					ConfigActivity.this.finish();
				
	
			}
		});	
		
	}

	/**
	 * Rebuilds the whole list from the current indices; for example, pozFont 3, pozInterval 0 and
	 * pozSleep 1 give the values 20sp, 1sp and Off. The click handler maps row positions 0, 1 and
	 * 2 to the three dialogs, so the rows must stay in configmenu order.
	 */
	private void Create_List() {
		
		configmenuset[0] =  font[pozFont];
		configmenuset[1] =  interval[pozInterval];
		configmenuset[2] =  sleepswitch[pozSleep];

		ListView list = (ListView) findViewById(R.id.listViewConfig);

		myList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> hashmap;

		for (int i = 0; i < configmenu.length; i++) {
			hashmap = new HashMap<String, Object>();
			hashmap.put(ITEM_LIST, configmenu[i]);
			hashmap.put(SUB_ITEM, configmenuset[i]);
			myList.add(hashmap);
		}

		SimpleAdapter adapter = new SimpleAdapter(this, myList,
				R.layout.list_item_config, new String[] { ITEM_LIST, SUB_ITEM },
				new int[] { R.id.Item, R.id.Sub_item });

		list.setAdapter(adapter);

		
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemClicked,
					int position, long id) {
				if(position == 0){
					choiceNewFont();
				}
				else if(position == 1){
					choiceNewInterval();
				}
				else if(position == 2){
					choiceNewSleepMode();
				}
			}
		});
	}
	
	private void choiceNewFont() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(configmenu[0]);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, font);
		
		// The current index is passed as the pre-checked item, so the dialog opens with the value
		// in use selected.
		builder.setSingleChoiceItems(adapter, pozFont, fontClickListener);
		
		AlertDialog alert = builder.create();
		
		alert.show();	
	}
	
	private void choiceNewInterval() {
AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(configmenu[1]);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, interval);
		builder.setSingleChoiceItems(adapter, pozInterval, intervalClickListener);
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void choiceNewSleepMode() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(configmenu[2]);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, sleepswitch);
		builder.setSingleChoiceItems(adapter, pozSleep, sleepClickListener);
		
		AlertDialog alert = builder.create();
		alert.show();	
	}
	
	/**
	 * All three listeners follow one pattern: the checked position of the dialog's list becomes
	 * the new index, Create_List redraws the list with it, and the dialog is closed. The choice is
	 * held only in this activity until Save.
	 */
	OnClickListener fontClickListener = new OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			ListView lv = ((AlertDialog) dialog).getListView();
			configmenuset[0] = font[lv.getCheckedItemPosition()];
			pozFont = lv.getCheckedItemPosition();
			Create_List();
			dialog.cancel();
		}
	};

	OnClickListener intervalClickListener = new OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			ListView lv = ((AlertDialog) dialog).getListView();
			configmenuset[1] = interval[lv.getCheckedItemPosition()];
			pozInterval = lv.getCheckedItemPosition();
			Create_List();
			dialog.cancel();
		}
	};
	
	OnClickListener sleepClickListener = new OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			ListView lv = ((AlertDialog) dialog).getListView();
			configmenuset[2] = sleepswitch[lv.getCheckedItemPosition()];
			pozSleep = lv.getCheckedItemPosition();
			Create_List();
			dialog.cancel();
		}
	};
	
}

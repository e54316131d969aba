/*
 * Builds one page of a book reader inside a pager. The page index comes from the fragment
 * arguments, and onCreateView chooses what to show: the cover at index 0, a closing picture with
 * publisher text at the last index, and for any other index the row of pages_table whose _id
 * equals the index. That row's type_page selects text, a named drawable or an ad picture. Text
 * pages cut their slice from a whole-part string cached in static fields of PageShowActivity, so
 * the pages of one part share a single read of the raw resource. Analytics trackers are cached per
 * enum key and send a screen hit whenever a view is built.
 */
package ru.evneria.book.AOUSVDKCOHDIAMKE;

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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.PageShowActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.menu.AboutActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.BookDB;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

public class PageFragment extends Fragment {
	/**
	 * Index of this page in the pager, read back from the arguments in onCreate. 0 is the cover,
	 * PAGE_COUNT - 1 is the closing page, and any other value is used directly as the _id in
	 * pages_table.
	 */
	int pageNumber;
	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
	private Tracker tracker;
	/**
	 * Holds one tracker per key, so repeated calls return the same Tracker instead of building a
	 * new one.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	private Tracker tracker10;
	HashMap<TrackerName10, Tracker> mTrackers10 = new HashMap<TrackerName10, Tracker>();

	private static final String PROPERTY_ID = "UA-00000000-7";
	private static final String PROPERTY_ID10 = "UA-00000000-10";
	
	public enum TrackerName {
		APP_TRACKER,
	}
	public enum TrackerName10 {
		APP_TRACKER10,
	}
	
	/**
	 * Returns the cached tracker for the key, creating it from PROPERTY_ID on the first request
	 * for APP_TRACKER. The method is synchronized on this fragment, so two first calls cannot both
	 * create it.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
			tracker = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker(PROPERTY_ID)
					: mTrackers.put(trackerId, tracker);
			mTrackers.put(trackerId, tracker);

		}
		return mTrackers.get(trackerId);
	}
	/**
	 * Uses the same lazy caching as the other overload, but for PROPERTY_ID10, with its own map
	 * and field so the two properties never share an entry.
	 */
	synchronized Tracker getTracker(TrackerName10 trackerId) {
		if (!mTrackers10.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
			tracker10 = (trackerId == TrackerName10.APP_TRACKER10) ? analytics.newTracker(PROPERTY_ID10)
					: mTrackers10.put(trackerId, tracker);
			mTrackers10.put(trackerId, tracker10);

		}
		return mTrackers10.get(trackerId);
	}

    /**
     * Stores the page index in the argument bundle, which Android keeps when it re-creates the
     * fragment. onCreate reads the index back under the same key.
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
        // getArguments() is null for a fragment built without newInstance, so this call needs
        // those arguments to be set.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
    }

    BookDB bookDB;
    /**
     * Set to 1 by a down inside the centre zone and reset to 0 by the next up or cancel.
     */
    int pressInMiddle=0;
    /**
     * Static, so every page fragment shares it. Each onCreateView opens it near the start and
     * closes it before returning.
     */
    static SQLiteDatabase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, null);
		LinearLayout PageBG = (LinearLayout) view.findViewById(R.id.LayoutPage);
		// A pagebg.png in the app's private files directory takes the place of the bundled pagebg
		// drawable as the page background.
		File imgFileBG = new File(getActivity().getFilesDir(), "pagebg.png");
		if(imgFileBG.exists()){
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFileBG.getAbsolutePath());
			BitmapDrawable bd=new BitmapDrawable(myBitmap);
			PageBG.setBackgroundDrawable(bd);
		} else {
			PageBG.setBackgroundDrawable(getResources().getDrawable(R.drawable.pagebg));
		}

		GoogleAnalytics.getInstance(getActivity()).newTracker(PROPERTY_ID);
		GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		tracker = getTracker(PageFragment.TrackerName.APP_TRACKER);
		// Each time a page view is built, one BookPage screen hit is sent.
		tracker.setScreenName("BookPage");
		tracker.send(new HitBuilders.AppViewBuilder().build());

        // A tap in the centre third of the screen shows the book info
        view.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				float x = event.getX();
				float y = event.getY();
				int tx = Constants.screenWidth / 3;
				int ty = Constants.screenHeight / 3;
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						// The hot zone is the middle ninth, with both x and y strictly inside the
						// middle third. For example, a width of 1080 gives tx 360, so 360 < x <
						// 720. pressInMiddle records that the press started there.
						if(x > tx && x < (tx*2) && y > ty && y < (ty*2)){
							pressInMiddle=1;
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						// Either ends the press. The action fires only on a release (not on the
						// cancel the pager sends when it takes a swipe) that both starts and ends
						// inside the zone.
						if(event.getAction() == MotionEvent.ACTION_UP && x > tx && x < (tx*2) && y > ty && y < (ty*2) && pressInMiddle == 1){
							// While the pages are being counted, a toast is shown instead of opening
							// AboutActivity.
							if(Constants.countPages == 1){
								Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.book_about_info), Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								Intent intent = new Intent(getActivity(), AboutActivity.class);
								startActivity(intent);
							}
						}
						pressInMiddle=0;
						break;
					default:break;
				}
				// Returning true for every event, ACTION_DOWN included, keeps the later up or
				// cancel events of the gesture coming to this view.
				return true;
			}
		});

        // PAGE_COUNT is numPages plus one, and the adapter is told so the pager sees the new
        // count. For example, numPages 100 gives PAGE_COUNT 101: indexes 0 to 100, with 100 as the
        // closing page.
        PageShowActivity.PAGE_COUNT = Constants.numPages;
        PageShowActivity.PAGE_COUNT++;
        PageShowActivity.pagerAdapter.notifyDataSetChanged();

        ImageView PictureImageView = (ImageView) view.findViewById(R.id.ImageView1);
        ImageView CoverImageView = (ImageView) view.findViewById(R.id.ImageView);
        TextView TextViewPage = (TextView) view.findViewById(R.id.TextViewPage);
        TextView TextViewInfo = (TextView) view.findViewById(R.id.TextViewInfo);
        TextView TextViewTime = (TextView) view.findViewById(R.id.TextViewTime);
        TextView TextViewPublish = (TextView) view.findViewById(R.id.TextViewPublish);
        // Caps the text area at the screen size stored in Constants.
        TextViewPage.setMaxHeight(Constants.screenHeight);
        TextViewPage.setMaxWidth(Constants.screenWidth);
        // The size, in dip, and the spacing come from the user's chosen indexes.
        TextViewPage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Constants.fontSize[Constants.indexSizeFont]);
        TextViewPage.setLineSpacing(Constants.lineInterval[Constants.indexSpaceExtra], 1f);

        bookDB = new BookDB(getActivity());
        db = bookDB.getReadableDatabase();
        // The cover page shows only the cover image view and no text or footer.
        if (pageNumber == 0) {
			TextViewPage.setVisibility(View.GONE);
			TextViewInfo.setVisibility(View.GONE);
			TextViewTime.setVisibility(View.GONE);
            PictureImageView.setVisibility(View.GONE);
            CoverImageView.setVisibility(View.VISIBLE);
        } else if (pageNumber == (PageShowActivity.PAGE_COUNT - 1)) {
			TextViewPage.setVisibility(View.GONE);
			TextViewInfo.setVisibility(View.GONE);
			TextViewTime.setVisibility(View.GONE);
            CoverImageView.setVisibility(View.GONE);
            PictureImageView.setVisibility(View.VISIBLE);
            PictureImageView.setImageResource(R.drawable.cover);
            TextViewPublish.setVisibility(View.VISIBLE);
            String end = getString(R.string.book_end) + getString(R.string.publish);
            TextViewPublish.setText(end);
        } else {
            PictureImageView.setVisibility(View.GONE);
			TextViewPage.setVisibility(View.VISIBLE);
			TextViewInfo.setVisibility(View.VISIBLE);
			TextViewTime.setVisibility(View.VISIBLE);
            TextViewPublish.setVisibility(View.GONE);
            // The clock text is taken once, when the view is built, and does not update while the
            // page stays on screen.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			String formattedDate = df.format(c.getTime());
            // Total shown in the footer. With PAGE_COUNT 101, numP is 99, so the footer reads "5 /
            // 99" on index 5.
            int numP = PageShowActivity.PAGE_COUNT - 2;
            CoverImageView.setVisibility(View.GONE);
            if (pageNumber != PageShowActivity.PAGE_COUNT - 1){
				// Every column is read back as a string and the numeric ones go through parseInt,
				// so a value that is not a number throws NumberFormatException.
				mCursor = db.query(true, "pages_table", new String[]{
						"_id", "number_part",
						"filename_part", "first_char_page",
						"link_img", "len_page",
						"type_page"}, "_id=" + pageNumber, null, null, null, null, null);
				if (mCursor != null) {
					mCursor.moveToFirst();
				}
				String filename = mCursor.getString(mCursor.getColumnIndex("filename_part"));
				int firstCharPage = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("first_char_page")));
				int lenPage = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("len_page")));
				int numberPart = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("number_part")));
				String linkImg = mCursor.getString(mCursor.getColumnIndex("link_img"));
				int typePage = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("type_page")));
				// The cursor can be closed here because every value it holds has already been
				// copied into locals.
				mCursor.close();

				if(typePage == 0){
					// Load the whole part text only when moving to another part
					if(PageShowActivity.numberPart != numberPart){
						// The part text is rebuilt line by line with "\n" appended to each line,
						// so the offsets in first_char_page count those newline characters.
						PageShowActivity.contentString = "";
						// The raw resource is found by the filename column: a filename of part3
						// resolves to the raw resource part3 in PageShowActivity.packageName.
						InputStream inputStream = getResources().openRawResource(getResources().getIdentifier("raw/" + filename,"raw", PageShowActivity.packageName));
						BufferedReader in =  new BufferedReader(new InputStreamReader(inputStream));
						try {
							String s;
							while ((s = in.readLine()) != null) {
								PageShowActivity.contentString += s + "\n";
							}
						} catch (IOException e) {
						} finally {
							if (in != null) {
								try {
									in.close();
								} catch (IOException e) {
								}
							}
						}
						// numberPart is recorded only after loading, so later pages of the same
						// part skip both the file read and the chapter lookup.
						PageShowActivity.numberPart = numberPart;


						// contents_table ids are one higher than part numbers. For example,
						// numberPart 2 reads the row with _id 3 for the chapter name.
						int dbPart = numberPart + 1;
						mCursor = db.query(true, "contents_table", new String[]{
								"_id", "name_chapter",
								"start_page"}, "_id=" + dbPart, null, null, null, null, null);
						if (mCursor != null) {
							mCursor.moveToFirst();
						}
						PageShowActivity.nameChapter = mCursor.getString(mCursor.getColumnIndex("name_chapter"));
						mCursor.close();
						// From dbPart 4 onward, entering a new part shows the interstitial loaded
						// earlier, if it is ready, and then starts loading a new one for the next
						// part change. Constants.interstitial must already be set before the first
						// such call.
						if (dbPart > 3){
							if (Constants.interstitial.isLoaded()) {
								Constants.interstitial.show();
							}
							Constants.interstitial = new InterstitialAd(getActivity());
							Constants.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
							AdRequest adRequest = new AdRequest.Builder()
							.build();
							Constants.interstitial.loadAd(adRequest);
						}
					}
					// first_char_page is 1-based and lenRead is the exclusive end. For example,
					// firstCharPage 1 and lenPage 500 take substring(0, 500), which is characters
					// 1 through 500.
					int lenRead = firstCharPage - 1 + lenPage;
					String pageN = PageShowActivity.contentString.substring(firstCharPage - 1, lenRead);
					TextViewPage.setText(pageN);
					TextViewInfo.setText(pageNumber + " / " + numP + " | " + PageShowActivity.nameChapter);
					TextViewTime.setText(" " + formattedDate);
				} else if(typePage == 1){
					TextViewPage.setVisibility(View.GONE);
					TextViewInfo.setText(pageNumber + " / " + numP + " | " + PageShowActivity.nameChapter);
					TextViewTime.setText(" " + formattedDate);
					PictureImageView.setVisibility(View.VISIBLE);
					try {
						// Picture resource is looked up by its drawable name
						PictureImageView.setImageResource(R.drawable.class.getField(linkImg).getInt(getResources()));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
				} else if(typePage == 2){
					GoogleAnalytics.getInstance(getActivity()).newTracker(PROPERTY_ID10);
					GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
					tracker10 = getTracker(PageFragment.TrackerName10.APP_TRACKER10);
					tracker10.setScreenName("AdPart1");
					tracker10.send(new HitBuilders.AppViewBuilder().build());
					TextViewPage.setVisibility(View.GONE);
					TextViewInfo.setText(pageNumber + " / " + numP + " | " + PageShowActivity.nameChapter);
					TextViewTime.setText(" " + formattedDate);
					PictureImageView.setVisibility(View.VISIBLE);
					File imgFile = new File(getActivity().getFilesDir(), "ad1.png");
					if(imgFile.exists()){
						Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						PictureImageView.setImageBitmap(myBitmap);
					} else {
						Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ad1);
						PictureImageView.setImageBitmap(myBitmap);
					}
					File adfile = new File(getActivity().getFilesDir(), "ad1.xml");
					// Whether ad1.xml exists in the files directory decides where a tap on the
					// picture goes: Constants.linkAd1 when it exists, otherwise the fixed address
					// below.
					if(adfile.exists()){
						PictureImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.linkAd1));
								startActivity(intent);
							}
						});
					} else {
						PictureImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.bookpublisher.example"));
								startActivity(intent);
							}
						});
					}
				}
            }
        }
        // Closes the shared static database at the end of every view build. Both cursors were
        // closed earlier.
        db.close();
        return view;
    }

    /**
     * One field serves both queries in onCreateView; each query reassigns it and closes it before
     * the next.
     */
    Cursor mCursor = null;
}

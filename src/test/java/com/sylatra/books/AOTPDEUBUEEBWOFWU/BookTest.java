/*
 * Robolectric tests that run the app end to end. Each test starts from StartActivity, waits for
 * the reader, and checks the book.db rows, preferences, Constants and views that result. The
 * helpers drive screens through Host, tap pages at fractions of the measured screen, read single
 * values from book.db and load raw part texts the way the counter does. Expected texts, chapter
 * names and pixel values come from the bundled book and from the files in stubs/ads.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.load.NextLoadBookActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.load.StartActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.menu.AboutActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.menu.AdPageActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.menu.ConfigActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.menu.ContentsActivity;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.BookDB;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.GetNewAdsService;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.GetSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class BookTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("apppref", Context.MODE_PRIVATE);
	/**
	 * Opens the same book.db the app writes, so tests read the rows directly; it is closed after
	 * each test.
	 */
	private final BookDB bookDB = new BookDB(app);
	private Host host;

	@Before
	public void freshProcess() {
		// The app's statics outlive a test in Robolectric's sandbox: start each one as a new process.
		Constants.countPages = Constants.curPage = Constants.numPages = Constants.switchScreenLock = 0;
		Constants.indexSpaceExtra = 0;
		Constants.flagAdsPage = "0";
		Constants.linkAd = Constants.linkAd1 = Constants.textAd = Constants.phoneAd = "";
		// -1 makes the next text page load its part again instead of reusing contentString left
		// over from an earlier test.
		PageShowActivity.numberPart = -1;
		// Offline by default, so NextLoadBookActivity starts no ad download unless a test turns
		// the network on.
		setOnline(false);
		host = new Host();
	}

	@After
	public void closeDatabase() {
		bookDB.close();
	}

	// First start
	@Test
	public void firstStartCountsEveryPartAndOpensTheReader() {
		// With curPage reset and nothing saved yet, the reader opens at the cover, index 0.
		ViewPager pager = startApp().findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(1, prefs.getInt("selectstart", 0));
		assertEquals(Constants.numPages, prefs.getInt("numberpages", 0));
		// Rows are the page ids 1..numPages-1; the adapter adds the cover and the end page, hence
		// numPages+1 items.
		assertEquals(Constants.numPages + 1, pager.getAdapter().getCount());
		assertEquals(Constants.numPages - 1, count("select count(*) from pages_table"));
		// Each of the five text parts is long enough to need more than one page.
		for (int part = 1; part <= 5; part++) {
			assertTrue(count("select count(*) from pages_table where type_page=0 and filename_part='part" + part + "'") > 1);
		}
		// The picture part and the ad part take exactly one row each.
		assertEquals(1, count("select count(*) from pages_table where type_page=1 and link_img='sylatra'"));
		assertEquals(1, count("select count(*) from pages_table where type_page=2"));
	}

	@Test
	public void pagesOfEachPartGiveItsWholeTextWithoutGapOrOverlap() {
		startApp();
		for (int part = 0; part < 5; part++) {
			StringBuilder joined = new StringBuilder();
			try (Cursor pages = db().rawQuery("select first_char_page, len_page, filename_part from pages_table"
					+ " where type_page=0 and number_part=? order by _id", new String[] {"" + part})) {
				String text = null;
				while (pages.moveToNext()) {
					text = rawText(pages.getString(2));
					// Starts are 1-based and contiguous: if the first page starts at 1 with length
					// 812, the second must start at 813.
					assertEquals(joined.length() + 1, pages.getInt(0));
					assertTrue(pages.getInt(1) > 0);
					joined.append(text, pages.getInt(0) - 1, pages.getInt(0) - 1 + pages.getInt(1));
				}
				// The joined runs must equal the whole raw text, trailing newline included.
				assertEquals(text, joined.toString());
			}
		}
	}

	// Later start
	@Test
	public void laterStartReopensTheSavedPage() {
		ViewPager pager = startApp().findViewById(R.id.pager);
		pager.setCurrentItem(5);
		assertEquals(5, prefs.getInt("currentpage", 0));

		// Resetting the statics again mimics a new process while the prefs and book.db keep the
		// saved page and count.
		freshProcess();
		long started = SystemClock.uptimeMillis();
		pager = startApp().findViewById(R.id.pager);
		assertEquals(5, pager.getCurrentItem());
		// NextLoadBookActivity opened the reader when its fade-in had ended.
		assertTrue(SystemClock.uptimeMillis() - started >= 3000);
	}

	// Recount
	@Test
	public void largerFontRecountsMorePagesAndReopensTheReader() {
		startApp();
		int before = count("select count(*) from pages_table");
		ConfigActivity config = host.start(new Intent(app, ConfigActivity.class), ConfigActivity.class);
		// Row 0 is the font size; entry 5 is fontSize[5], 24, saved as index 5.
		choose(config, 0, 5);
		config.findViewById(R.id.configsave).performClick();
		// Saving a changed font starts a recount, and the reader opens again when the count ends.
		host.runUntil(PageShowActivity.class);

		assertEquals(5, prefs.getInt("fontsize", 0));
		assertEquals(1, prefs.getInt("selectstart", 0));
		// A larger font fits fewer characters per page, so the same text needs more rows.
		assertTrue(count("select count(*) from pages_table") > before);
		assertEquals(Constants.numPages - 1, count("select count(*) from pages_table"));
	}

	// Reading
	@Test
	public void pagesShowTheirTextPictureAdAndEnd() {
		ViewPager pager = startApp().findViewById(R.id.pager);
		InterstitialAd first = Constants.interstitial;
		// count() returns the first column, here an id; limit 1,1 takes the second text page of
		// part index 2 (part3), so this page is not the first page of its chapter.
		int page = count("select _id from pages_table where number_part=2 and type_page=0 order by _id limit 1,1");
		View view = show(pager, page);
		try (Cursor row = db().rawQuery("select first_char_page, len_page from pages_table where _id=" + page, null)) {
			row.moveToFirst();
			assertEquals(rawText("part3").substring(row.getInt(0) - 1, row.getInt(0) - 1 + row.getInt(1)),
					text(view, R.id.TextViewPage));
		}
		// The info line is the page id, the number of stored pages, and the chapter's name.
		assertEquals(page + " / " + (Constants.numPages - 1) + " | 3. The Lamp Room", text(view, R.id.TextViewInfo));
		assertTrue(text(view, R.id.TextViewTime).matches(" \\d\\d:\\d\\d"));

		view = show(pager, count("select _id from pages_table where type_page=1"));
		// The top-left pixel of the picture page's image is checked against a fixed value.
		assertEquals(0xff1abc9c, pixel(view.findViewById(R.id.ImageView1)));
		// The interstitial created in PageShowActivity.onCreate has finished loading by now.
		assertTrue(first.isLoaded());
		// From the fourth text part on, a part change shows the loaded interstitial.
		show(pager, count("select start_page from contents_table where _id=4"));
		// Showing the ad used it up, and a new one that is already loaded replaced it in
		// Constants.interstitial.
		assertFalse(first.isLoaded());
		assertTrue(Constants.interstitial.isLoaded());

		view = show(pager, count("select _id from pages_table where type_page=2"));
		assertEquals(0xffe67e22, pixel(view.findViewById(R.id.ImageView1)));
		view.findViewById(R.id.ImageView1).performClick();
		// Tapping the ad page's image starts an activity whose data is the ad's link.
		assertEquals("http://books.example", shadowOf(app).getNextStartedActivity().getDataString());

		// numPages is the adapter's last index, the end page, which hides the page text view.
		view = show(pager, Constants.numPages);
		assertEquals(app.getString(R.string.book_end) + app.getString(R.string.publish), text(view, R.id.TextViewPublish));
		assertEquals(View.GONE, view.findViewById(R.id.TextViewPage).getVisibility());
	}

	// Book menu
	@Test
	public void tapInTheMiddleOpensTheMenuAndItsScreens() {
		ViewPager pager = startApp().findViewById(R.id.pager);
		// A press and release at the centre of the screen opens AboutActivity.
		tap(show(pager, 1), .5f, .5f, .5f, .5f);
		AboutActivity about = host.runUntil(AboutActivity.class);
		assertEquals("Anna Brisk", text(about, R.id.TextViewBookAuthor));
		assertEquals("\"The Keeper of Gull Rock\"", text(about, R.id.TextViewBookName));
		assertEquals("Stories of the Grey Coast", text(about, R.id.TextViewSeries));
		about.findViewById(R.id.config).performClick();
		host.runUntil(ConfigActivity.class).finish();

		// A second tap reaches the contents screen through the same menu.
		tap(show(pager, 1), .5f, .5f, .5f, .5f);
		host.runUntil(AboutActivity.class).findViewById(R.id.contents).performClick();
		host.runUntil(ContentsActivity.class);
	}

	@Test
	public void tapOutsideTheMiddleOrDuringTheCountOpensNoMenu() {
		ViewPager pager = startApp().findViewById(R.id.pager);
		View page = show(pager, 1);
		// A press at a fifth of the width, a press at three tenths of the height, and a release
		// low on the page after a central press all open nothing.
		tap(page, .2f, .5f, .5f, .5f);
		tap(page, .5f, .3f, .5f, .5f);
		tap(page, .5f, .5f, .5f, .8f);
		// A swipe from the middle is the pager's: the page gets a cancel while the finger is still there.
		float w = Constants.screenWidth, h = Constants.screenHeight;
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, .5f * w, .5f * h, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, .36f * w, .5f * h, 0));
		assertNull(shadowOf(app).getNextStartedActivity());

		// Marks a count as running; a central tap then shows a toast instead of the menu.
		Constants.countPages = 1;
		tap(page, .5f, .5f, .5f, .5f);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.book_about_info), ShadowToast.getTextOfLatestToast());
	}

	// Settings
	@Test
	public void screenModeAloneIsSavedWithoutARecount() {
		startApp();
		int pages = Constants.numPages;
		// Tags every text page; a recount deletes and rewrites all rows with no link_img, so the
		// tags surviving proves no count ran.
		db().execSQL("update pages_table set link_img='kept' where type_page=0");
		int textPages = count("select count(*) from pages_table where link_img='kept'");
		ConfigActivity config = host.start(new Intent(app, ConfigActivity.class), ConfigActivity.class);
		// Row 2, entry 1 saves sleep=1; the reader then leaves FLAG_KEEP_SCREEN_ON off, because
		// PageShowActivity adds it only when switchScreenLock is 0.
		choose(config, 2, 1);
		config.findViewById(R.id.configsave).performClick();
		Activity reader = host.runUntil(PageShowActivity.class);

		assertEquals(1, prefs.getInt("sleep", 0));
		assertEquals(1, prefs.getInt("selectstart", 0));
		assertEquals(pages, Constants.numPages);
		assertEquals(textPages, count("select count(*) from pages_table where link_img='kept'"));
		assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// Contents
	@Test
	public void contentsListChaptersAndOpenTheReaderAtOne() {
		startApp();
		ContentsActivity contents = host.start(new Intent(app, ContentsActivity.class), ContentsActivity.class);
		ListView list = contents.findViewById(R.id.listViewContents);
		// One list item per contents_table row, each a map whose item key holds the chapter name.
		assertEquals(5, list.getCount());
		String[] chapters = {"1. The Letter", "2. The Crossing", "3. The Lamp Room", "4. The Storm", "5. Morning"};
		for (int i = 0; i < 5; i++) {
			assertEquals(chapters[i], ((java.util.Map<?, ?>) list.getItemAtPosition(i)).get("item"));
		}
		// Position 2 is the third chapter; the reader must open at its start_page, which is the
		// first page of part3.
		shadowOf(list).performItemClick(2);
		ViewPager pager = host.runUntil(PageShowActivity.class).findViewById(R.id.pager);
		int start = count("select start_page from contents_table where _id=3");
		assertEquals(start, pager.getCurrentItem());
		assertEquals(start, count("select min(_id) from pages_table where filename_part='part3'"));
	}

	// Fresh ads
	@Test
	public void freshAdsAreFetchedAndShownByTheMenu() throws Exception {
		// The stub server starts first because it also points Constants.ADS_URL at itself.
		HttpServer server = serveAds();
		try {
			// Runs the service's downloads and its final ad read synchronously on the test thread.
			Robolectric.buildIntentService(GetNewAdsService.class).create().handleIntent().destroy();
		} finally {
			server.stop(0);
		}
		for (String name : new String[] {"ad.xml", "ad.png", "ad1.xml", "ad1.png", "pagebg.png"}) {
			// Each file must match its stub's byte count, so every download was complete and
			// renamed into place.
			assertEquals(name, Files.size(Paths.get("stubs/ads", name)), new File(app.getFilesDir(), name).length());
		}
		// These values come from the served ad.xml and ad1.xml, as read by GetSetting.getAdv.
		assertEquals("1", Constants.flagAdsPage);
		assertEquals("https://books.example/winter-sale", Constants.linkAd);
		assertEquals("https://books.example/next-story", Constants.linkAd1);

		AboutActivity about = host.start(new Intent(app, AboutActivity.class), AboutActivity.class);
		assertEquals(0xff8e44ad, pixel(about.findViewById(R.id.ImageViewAds)));
		// Tapping the ad image opens AdPageActivity, which shows the ad's text and phone.
		about.findViewById(R.id.ImageViewAds).performClick();
		AdPageActivity ad = host.runUntil(AdPageActivity.class);
		assertEquals("Winter sale: every book of the Grey Coast stories at half price.", text(ad, R.id.TextViewDesc));
		assertEquals("+1 555 0100", text(ad, R.id.TextViewPhone));
	}

	@Test
	public void adsAreFetchedOnlyOnlineAndAFailedFetchKeepsWhatWasThere() throws Exception {
		Robolectric.buildActivity(NextLoadBookActivity.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
		setOnline(true);
		// With a connected network, the same activity starts GetNewAdsService.
		Robolectric.buildActivity(NextLoadBookActivity.class).setup();
		assertEquals(GetNewAdsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// No ad files: the defaults stay.
		GetSetting.getAdv(app);
		assertEquals("0", Constants.flagAdsPage);
		assertEquals("", Constants.linkAd1);

		// An earlier ad1.xml that must survive a failed fetch.
		Files.write(new File(app.getFilesDir(), "ad1.xml").toPath(), "<ad link=\"https://kept.example\"/>".getBytes());
		HttpServer server = serveAds();
		// Stopping the server at once leaves ADS_URL pointing at a closed port, so every download
		// fails and its partial file is deleted.
		server.stop(0);
		Robolectric.buildIntentService(GetNewAdsService.class).create().handleIntent().destroy();
		// getAdv still reads the kept file, and ad.xml, never fetched, does not exist.
		assertEquals("https://kept.example", Constants.linkAd1);
		assertFalse(new File(app.getFilesDir(), "ad.xml").exists());
	}

	/**
	 * Runs the real start path from StartActivity until the reader is shown.
	 */
	private PageShowActivity startApp() {
		return host.start(new Intent(app, StartActivity.class), PageShowActivity.class);
	}

	// Serves stubs/ads on a loopback port and puts its address where confbook's address goes.
	private HttpServer serveAds() throws Exception {
		// Port 0 lets the system pick a free loopback port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The request path maps onto stubs/ads; a missing file gets a 404, and -1 tells the
			// server there is no body.
			File file = new File("stubs/ads", exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? file.length() : -1);
			if (file.isFile()) Files.copy(file.toPath(), exchange.getResponseBody());
			exchange.close();
		});
		server.start();
		// The trailing slash matters because GetNewAdsService appends bare file names.
		Constants.ADS_URL = "http://localhost:" + server.getAddress().getPort() + "/";
		return server;
	}

	private static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null network info makes GetSetting.chkStatus return 0.
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	// Picks a row of ConfigActivity's list, then an entry of the dialog it opens.
	private static void choose(ConfigActivity config, int row, int entry) {
		shadowOf((ListView) config.findViewById(R.id.listViewConfig)).performItemClick(row);
		// The row click opens a dialog, and the latest one is that row's list of choices.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog.getListView()).performItemClick(entry);
	}

	// Presses and releases a page at the given fractions of the measured screen.
	private static void tap(View page, float downX, float downY, float upX, float upY) {
		float w = Constants.screenWidth, h = Constants.screenHeight;
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so the page sees an instant tap at pixel coordinates of
		// the measured screen.
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX * w, downY * h, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, upX * w, upY * h, 0));
	}

	// Moves the reader to a page and returns that page's view.
	private View show(ViewPager pager, int page) {
		pager.setCurrentItem(page, false);
		// Idling the main looper lets the pager create and lay out the fragment's views before
		// they are searched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the scroll offset; neighbours
			// stay as children off screen.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		}
		throw new AssertionError("page " + page + " not shown");
	}

	private static String text(Object holder, int id) {
		View view = holder instanceof Activity ? ((Activity) holder).findViewById(id) : ((View) holder).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static int pixel(ImageView image) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private SQLiteDatabase db() {
		return bookDB.getWritableDatabase();
	}

	private int count(String sql) {
		// Returns the first column of the first row, so it serves for single ids as well as
		// counts; the query must yield at least one row.
		try (Cursor cursor = db().rawQuery(sql, null)) {
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
	}

	// A part's text as PageFragment reads it.
	private String rawText(String name) {
		StringBuilder text = new StringBuilder();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(app.getResources()
				.openRawResource(app.getResources().getIdentifier(name, "raw", app.getPackageName()))))) {
			// Appends a newline after every line, just as CountIntentService.readPart does, so the
			// stored offsets index this string.
			for (String line; (line = in.readLine()) != null; ) text.append(line).append("\n");
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		return text.toString();
	}
}

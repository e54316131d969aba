package com.sylatra.books.AOTPDEUBUEEBWOFWU;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

/**
 * The reader: a pager of PageFragment, index 0 the cover, 1..numPages-1 the book pages and the
 * last index the end page. It opens at Constants.curPage and saves the shown page.
 */
public class PageShowActivity extends FragmentActivity {
	public static int PAGE_COUNT;
	public static PagerAdapter pagerAdapter;
	// The text part held in contentString; -1 until the first text page loads its part.
	public static int numberPart = -1;
	public static String contentString = "";
	public static String nameChapter;
	public static String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pageshow);
		if (Constants.switchScreenLock == 0) {
			getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		packageName = getPackageName();
		PAGE_COUNT = Constants.numPages + 1;

		// PageFragment shows this one at a later part change and loads the next.
		Constants.interstitial = new InterstitialAd(this);
		Constants.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		Constants.interstitial.loadAd(new AdRequest.Builder().build());

		pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return PageFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return PAGE_COUNT;
			}
		};
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(Constants.curPage);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Constants.curPage = position;
				getSharedPreferences("apppref", MODE_PRIVATE).edit().putInt("currentpage", position).commit();
			}
		});
	}
}

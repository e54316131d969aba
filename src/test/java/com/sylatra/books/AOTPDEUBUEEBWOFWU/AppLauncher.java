/*
 * A manual check rather than an assertion test: nothing is compared, so it passes whenever the
 * launch reaches the reader and the screenshot file can be written.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.load.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as the home screen would, until the reader shows; prints the shown page's texts
 * and writes target/screen.png. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws IOException {
		Intent home = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
				.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// The intent targets StartActivity as a launcher tap would; the call returns the reader
		// activity it waits for.
		Activity reader = new Host().start(home, PageShowActivity.class);
		ViewPager pager = reader.findViewById(R.id.pager);
		System.out.println("Reader at page " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount());
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager keeps neighbouring pages as children off screen; only the child whose left
			// edge equals the scroll offset is the page in view.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) print(pager.getChildAt(i));
		}
		View screen = reader.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the capture covers the whole window,
		// not only the pager.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
	}

	private static void print(View view) {
		// A hidden view ends the walk for its whole subtree, so texts inside gone or invisible
		// containers are not printed.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}

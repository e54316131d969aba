/*
 * Shows the ad page: the downloaded ad.png from the app's files directory when present, plus the
 * ad text and phone number held in Constants.
 */
package com.sylatra.books.AOTPDEUBUEEBWOFWU.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;
import com.sylatra.books.AOTPDEUBUEEBWOFWU.service.Constants;

import java.io.File;

public class AdPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.ads);

		File imgFile = new File(getFilesDir(),
				"ad.png");

		// Without ad.png the ImageView keeps what the layout gives it; the description and phone
		// fields are filled either way.
		if (imgFile.exists()) {

			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile
					.getAbsolutePath());

			ImageView ads = (ImageView) findViewById(R.id.ImageViewAds);

			ads.setImageBitmap(myBitmap);

		}
		TextView TextViewDesc = (TextView) findViewById(R.id.TextViewDesc);
		TextViewDesc.setText(Constants.textAd);

		TextView TextViewPhone = (TextView) findViewById(R.id.TextViewPhone);
		TextViewPhone.setText(Constants.phoneAd);
	}

}

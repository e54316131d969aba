package com.sylatra.books.AOTPDEUBUEEBWOFWU.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the ad files from the ad server named in confbook.xml into the files folder, then
 * reads them with GetSetting.getAdv. A file that cannot be fetched keeps the one already there.
 */
public class GetNewAdsService extends IntentService {

	private static final String[] AD_FILES = {"ad.xml", "ad.png", "ad1.xml", "ad1.png", "pagebg.png"};

	public GetNewAdsService() {
		super("GetNewAdsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		for (String name : AD_FILES) {
			File download = new File(getFilesDir(), name + ".part");
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(Constants.ADS_URL + name).openConnection();
				try {
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) continue;
					try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(download)) {
						byte[] buffer = new byte[8192];
						int count;
						while ((count = in.read(buffer)) > 0) {
							out.write(buffer, 0, count);
						}
					}
				} finally {
					connection.disconnect();
				}
				download.renameTo(new File(getFilesDir(), name));
			} catch (IOException e) {
				Log.w("GetNewAdsService", name + ": " + e);
				download.delete();
			}
		}
		GetSetting.getAdv(this);
	}
}

package com.sylatra.books.AOTPDEUBUEEBWOFWU.service;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Xml;

import com.sylatra.books.AOTPDEUBUEEBWOFWU.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads the book's config and parts from res/xml, the ads from the files folder, and the network
 * state, into Constants.
 */
public class GetSetting {

	/** Reads author, title, series and the ad server's address from res/xml/confbook.xml. */
	public static void loadConfigBook(Context context) {
		XmlResourceParser parser = context.getResources().getXml(R.xml.confbook);
		try {
			if (nextTag(parser, "book")) {
				Constants.AUTHOR_BOOK = parser.getAttributeValue(null, "author");
				Constants.TITLE_BOOK = parser.getAttributeValue(null, "title");
				Constants.SERIES_BOOK = parser.getAttributeValue(null, "series");
				Constants.ADS_URL = parser.getAttributeValue(null, "ads");
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("GetSetting", "confbook", e);
		} finally {
			parser.close();
		}
	}

	/** Lists the parts of res/xml/bookparts.xml, in reading order, in Constants.partsBook. */
	public static void loadPartsBook(Context context) {
		Constants.partsBook.clear();
		XmlResourceParser parser = context.getResources().getXml(R.xml.bookparts);
		try {
			while (nextTag(parser, "part")) {
				Constants.partsBook.add(new String[] {parser.getAttributeValue(null, "type"),
						parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "chapter")});
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("GetSetting", "bookparts", e);
		} finally {
			parser.close();
		}
	}

	/** 1 when the device has a connected network, else 0. */
	public static int chkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return (info != null && info.isConnected()) ? 1 : 0;
	}

	/** Reads ad.xml and ad1.xml of the files folder, where present, into the ad fields. */
	public static void getAdv(Context context) {
		String[] ad = readAd(context, "ad.xml", "page", "link", "text", "phone");
		if (ad != null) {
			Constants.flagAdsPage = ad[0];
			Constants.linkAd = ad[1];
			Constants.textAd = ad[2];
			Constants.phoneAd = ad[3];
		}
		String[] ad1 = readAd(context, "ad1.xml", "link");
		if (ad1 != null) {
			Constants.linkAd1 = ad1[0];
		}
	}

	// The given attributes of the <ad> tag of a file in the files folder; null when there is none.
	private static String[] readAd(Context context, String name, String... attributes) {
		File file = new File(context.getFilesDir(), name);
		if (!file.exists()) return null;
		try (Reader reader = new FileReader(file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(reader);
			if (!nextTag(parser, "ad")) return null;
			String[] values = new String[attributes.length];
			for (int i = 0; i < attributes.length; i++) {
				values[i] = parser.getAttributeValue(null, attributes[i]);
			}
			return values;
		} catch (XmlPullParserException | IOException e) {
			Log.e("GetSetting", name, e);
			return null;
		}
	}

	// Moves the parser to the next start tag of that name; false at the end of the document.
	private static boolean nextTag(XmlPullParser parser, String tag) throws XmlPullParserException, IOException {
		int event;
		while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG && parser.getName().equals(tag)) return true;
		}
		return false;
	}
}

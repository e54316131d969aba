// Stand-in for Google Play Services analytics (not served, an analytics service): the members
// the app calls. Hits go to android.util.Log and nowhere else.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
	private final Logger logger = new Logger();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public Logger getLogger() {
		return logger;
	}
}

// Stand-in for Google Play Services analytics (not served, an analytics service): the members
// the app calls.
package com.google.android.gms.analytics;

public class Logger {

	public static class LogLevel {
		public static final int VERBOSE = 0;
	}

	/** The stand-in logs every hit, whatever the level. */
	public void setLogLevel(int logLevel) {
	}
}

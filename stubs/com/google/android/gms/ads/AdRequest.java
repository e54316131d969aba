// Stand-in for Google Play Services ads (not served, an ad service): the members the app calls.
package com.google.android.gms.ads;

/** An ad request; the stand-in carries nothing. */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

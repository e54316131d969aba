// Stand-in for Google Play Services ads (not served, an ad service): the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad: loadAd makes it loaded, show logs it and leaves it not loaded. */
public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "an interstitial of " + adUnitId + " would show here");
		loaded = false;
	}
}

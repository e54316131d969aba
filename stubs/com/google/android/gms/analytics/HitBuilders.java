// Stand-in for Google Play Services analytics (not served, an analytics service): the members
// the app calls.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class AppViewBuilder {
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("hit", "appview");
			return hit;
		}
	}
}

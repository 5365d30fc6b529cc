/*
 * Holds app-wide static settings: an ad feed web address, two ad unit id strings, the store
 * listing address, the package name and an ads switch. It also offers two device checks. The
 * static isNetworkConnection asks ConnectivityManager whether an active network is up. The
 * instance method isTablet tests the screen size class.
 */
package com.belvetix.VitaminsWellness.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BelvetixUtils {

	public static String WEB_URL = "http://ads.example/advt/json/advertiseAll?id=com.belvetix.VitaminsWellness"+"&device=p";

	public static boolean isNetworkConnection(Context con) {
		ConnectivityManager connectivityManager = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no default network exists; otherwise the network
		// must be both available and connected.
		if (activeNetInfo != null && activeNetInfo.isAvailable()
				&& activeNetInfo.isConnected()) {
			return true;
		} else {
			return false;

		}
	}

	/**
	 * An instance method, unlike the static helpers, so it needs a BelvetixUtils object.
	 */
	public boolean isTablet(Context context) {
		// Both large and xlarge screens count as tablets.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// The mask keeps only the size bits of screenLayout, so small, normal and undefined sizes
		// all give false.
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
	/**
	 * Public, static and not final, so any class can replace these ad unit ids at run time.
	 */
	public static String full_ad_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String banner_ad_id = "YOUR_BANNER_AD_UNIT_ID";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.belvetix.VitaminsWellness";
	public static final String PACKAGE_NAME = "com.belvetix.VitaminsWellness";

	/**
	 * A compile-time constant, so code that tests it is fixed at build time.
	 */
	public static final boolean ADS_STATUS = true;


}

package com.rentalor.sharesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Utils {

	/**
	 * The application label as the launcher shows it.
	 */
	public static String getApplicationName(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		return context.getPackageManager().getApplicationLabel(info).toString();
	}
}

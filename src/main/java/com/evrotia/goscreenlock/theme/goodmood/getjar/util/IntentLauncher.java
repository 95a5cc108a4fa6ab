package com.evrotia.goscreenlock.theme.goodmood.getjar.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package and resource look-ups the views and the unlocker share.
 */
public final class IntentLauncher {
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isChineseLocale(Context context) {
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	/**
	 * The id of the theme's drawable with this name, or 0 when there is none.
	 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and status bar height in pixels, read once when the lock screen is built.
 */
public final class ScreenMetrics {
	public static int screenWidth;
	public static int screenHeight;
	public static int statusBarHeight;

	public static void init(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}

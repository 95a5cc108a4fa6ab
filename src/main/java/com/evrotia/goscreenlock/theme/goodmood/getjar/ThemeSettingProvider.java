package com.evrotia.goscreenlock.theme.goodmood.getjar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The theme's settings, kept across starts: the notes (1 the mood, 2 the event text, 3 the event's
 * date as MM/dd/yyyy), the colour index and the saved music and gallery apps.
 */
public final class ThemeSettingProvider {
	public static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
	}

	private static String get(Context context, String key, String fallback) {
		return prefs(context).getString(key, fallback);
	}

	private static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * The mood defaults to the theme's name; the other settings to an empty text.
	 */
	public static String getSetting(Context context, int index) {
		return get(context, "setting_" + index, index == 1 ? context.getString(R.string.theme_name) : "");
	}

	public static void saveSetting(Context context, int index, String value) {
		put(context, "setting_" + index, value);
	}

	public static void saveExtraSetting(Context context, String value) {
		put(context, "setting_extra", value);
	}

	public static int getColorIndex(Context context) {
		return prefs(context).getInt("color_index", 0);
	}

	public static void saveColorIndex(Context context, int index) {
		prefs(context).edit().putInt("color_index", index).commit();
	}

	public static String getMusicApp(Context context) {
		return get(context, "music_app", "");
	}

	public static void saveMusicApp(Context context, String packageName) {
		put(context, "music_app", packageName);
	}

	public static String getGalleryApp(Context context) {
		return get(context, "gallery_app", "");
	}

	public static void saveGalleryApp(Context context, String packageName) {
		put(context, "gallery_app", packageName);
	}
}

/*
 * Global static settings for the theme: screen size in pixels as the base for all scaled sizes,
 * typefaces, feature flags, sound and vibration switches, counters, and helpers that read and
 * write numbered settings through ThemeSettingProvider. In the shown code, setting 1 is the theme
 * name, 2 the event text and 3 the date the event text was saved, as MM/dd/yyyy. loadThemeSetting
 * and saveThemeSetting pass values through cachedSetting, so a save writes whatever was last
 * loaded or assigned there.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Typeface;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ThemeConfig {
	public static Typeface typefaceRegular;
	public static Typeface typefaceBold;
	public static int mode = 0;
	/**
	 * The defaults equal the design size, so every "n * screenWidth / 720" gives exactly n until
	 * the real size is assigned.
	 */
	public static int screenWidth = 720;
	public static int screenHeight = 1280;
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;
	public static boolean displayDate = true;
	public static String dateFormatPattern = "MMMM dd";
	public static boolean featureFlagH = false;
	public static boolean featureFlagI = true;
	public static boolean featureFlagJ = true;
	public static boolean lockSoundEnabled = false;
	public static boolean unlockSoundEnabled = false;
	public static boolean vibrateEnabled = false;

	public static String cachedSetting = null;
	public static int time24 = 1;

	public static String getThemeName(Context context) {
		return ThemeSettingProvider.getSetting(context, 1);
	}

	public static int missedCallCount = 0;
	public static int unreadSmsCount = 0;
	public static boolean fullScreen = false;
	public static int batteryState = 0;
	public static int batteryLevel = 50;

	public static void loadThemeSetting(Context context, int settingIndex) {
		cachedSetting = ThemeSettingProvider.getSetting(context,
				settingIndex);
	}

	/**
	 * Returns null when the stored text does not parse, and callers treat that as no event today.
	 */
	private static Date parseEventDate(Context context) {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("MM/dd/yyyy");
		Date datetoreturn = null;
		try {
			datetoreturn = simpledateformat
					.parse(ThemeSettingProvider.getSetting(
							context, 3));
		} catch (ParseException parseexception) {
			parseexception.printStackTrace();
		}
		return datetoreturn;
	}

	public static String getEventText(Context context) {
		String eventtext = context.getString(R.string.good_event_content);
		Date today = new Date();
		Date eventdate = parseEventDate(context);
		boolean todayevent = false;
		if (eventdate != null) {
			// Day, month and year are compared in local time, so a date saved on any other day
			// fails even when the day of the month matches.
			boolean datetodayflag = eventdate.getDate() == today.getDate();
			boolean monthtodayflag = eventdate.getMonth() == today.getMonth();
			boolean yeartodayflag = eventdate.getYear() == today.getYear();
			if (datetodayflag && monthtodayflag && yeartodayflag) {
				todayevent = true;
			}
		}
		if (todayevent) {
			eventtext = ThemeSettingProvider
					.getSetting(context, 2);
		}
		return eventtext;
	}

	public static void saveThemeSetting(Context context, int settingIndex) {
		// Indexes above 8 go to the single extra slot. All others go to their numbered slot.
		if (settingIndex > 8) {
			ThemeSettingProvider.saveExtraSetting(context, cachedSetting);
			return;
		}else {
			ThemeSettingProvider.saveSetting(context,
					settingIndex, cachedSetting);
			// Saving the event text also stamps today's date into slot 3, so getEventText shows
			// that text only on the day it was saved.
			if (settingIndex == 2) {
				SimpleDateFormat simpledateformat = new SimpleDateFormat(
						"MM/dd/yyyy");
				ThemeSettingProvider.saveSetting(context,
						3,
						simpledateformat.format(new Date()));
				return;
			}
		}
	}
}

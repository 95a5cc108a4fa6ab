package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import android.content.Intent;

/**
 * The calendar app's intent below API 15, where the APP_CALENDAR category does not exist.
 */
final class CalendarIntents {
	private static Intent calendarIntent;

	static void init() {
		calendarIntent = new Intent(Intent.ACTION_MAIN);
		calendarIntent.setClassName("com.android.calendar",
				"com.android.calendar.LaunchActivity");
		calendarIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		calendarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	static Intent getCalendarIntent() {
		return calendarIntent;
	}
}

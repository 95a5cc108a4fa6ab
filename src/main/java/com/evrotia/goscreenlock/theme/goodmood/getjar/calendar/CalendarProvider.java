package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

/**
 * Content URIs of the phone's calendar provider that the event query reads.
 */
public final class CalendarProvider {
	/** Instances by time; the query appends the begin and end millis. */
	public static final String INSTANCES_URI = "content://com.android.calendar/instances/when";
	public static final String REMINDERS_URI = "content://com.android.calendar/reminders";
}

/*
 * Holds the column lists requested from the calendar provider: event instance columns, which the
 * query matches by name, and reminder columns.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

public final class CalendarColumns {
  public static final String[] EVENT_PROJECTION;
  public static final String[] REMINDER_PROJECTION;
  
  static {
      EVENT_PROJECTION = new String[] {"_id", "title", "begin", "end", "eventLocation", "allDay", "event_id", "hasAlarm"};
      REMINDER_PROJECTION = new String[] { "event_id", "minutes" };
  }
}

/*
 * Mutable record for one calendar instance, filled from cursor rows; id -100 marks the "no event"
 * state, and reminderOffset and reminders hold milliseconds.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

import java.util.List;

public final class CalendarEvent {
  public long beginTime;
  public long endTime;
  public long id = -100L;
  public String title;
  public int allDay;
  public String location;
  public long eventId;
  public boolean hasAlarm;
  public long sortTime;
  public long reminderOffset;
  public List reminders;
  public boolean visible = true;
  public boolean dismissed = false;
}

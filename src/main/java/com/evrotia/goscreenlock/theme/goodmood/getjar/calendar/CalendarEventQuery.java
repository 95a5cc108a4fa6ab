package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance query (token -1) fans out into one reminder query per event (tokens 1..n).
 */
public final class CalendarEventQuery extends AsyncQueryHandler {
  private CalendarEventListener listener;
  private volatile ReentrantLock lock = new ReentrantLock();
  private int queryCount = 0;
  private ArrayList events = new ArrayList();
  private CalendarEvent nextEvent;

  public CalendarEventQuery(ContentResolver paramContentResolver, CalendarEventListener paramCalendarEventListener) {
    super(paramContentResolver);
    nextEvent = new CalendarEvent();
    listener = paramCalendarEventListener;
  }

  /**
   * The range covers the whole current month, not one day: on day 15 of a 31-day month it runs
   * from day 1 00:00:00.000 to day 31 23:59:59.999 local time.
   */
  public final void queryTodayEvents() {
	  Calendar c = Calendar.getInstance();
	  int day = c.getActualMinimum(Calendar.DATE);
	  c.set(Calendar.DATE, day);
	  day = c.getActualMinimum(Calendar.HOUR_OF_DAY);
	  c.set(Calendar.HOUR_OF_DAY, day);
	  day = c.getActualMinimum(Calendar.MINUTE);
	  c.set(Calendar.MINUTE, day);
	  day = c.getActualMinimum(Calendar.SECOND);
	  c.set(Calendar.SECOND, day);
	  day = c.getActualMinimum(Calendar.MILLISECOND);
	  c.set(Calendar.MILLISECOND, day);
	  long beginOfDay = c.getTimeInMillis();
	  
	  day = c.getActualMaximum(Calendar.DATE);
	  c.set(Calendar.DATE, day);
	  day = c.getActualMaximum(Calendar.HOUR_OF_DAY);
	  c.set(Calendar.HOUR_OF_DAY, day);
	  day = c.getActualMaximum(Calendar.MINUTE);
	  c.set(Calendar.MINUTE, day);
	  day = c.getActualMaximum(Calendar.SECOND);
	  c.set(Calendar.SECOND, day);
	  day = c.getActualMaximum(Calendar.MILLISECOND);
	  c.set(Calendar.MILLISECOND, day);
	  long endOfDay = c.getTimeInMillis();
	  
	  String selection = null;
	  // From API 14 no row filter is applied; older levels filter on selected and status columns.
	  if (Build.VERSION.SDK_INT >= 14) {
		  selection = null;
	  }
	  else if (Build.VERSION.SDK_INT >= 8) {
		  selection = "(deleted = 0) AND (selected = 1) AND ((eventStatus <> 2) or (eventStatus is null ))";
	  }
	  else {
		  selection = "(selected = 1) AND ((eventStatus <> 2) or (eventStatus is null ))";
	  }
	  
	  Uri uri = Uri.parse(CalendarProvider.INSTANCES_URI);
	  // The begin millis must be appended before the end millis.
	  uri = ContentUris.withAppendedId(uri, beginOfDay);
	  uri = ContentUris.withAppendedId(uri, endOfDay);
	  // A negative token is how onQueryComplete tells this reply from reminder replies.
	  super.startQuery(-1, null, uri, CalendarColumns.EVENT_PROJECTION, selection, null, "begin ASC,title ASC");
  }
  
  @Override
  protected final void onQueryComplete(int token, Object cookie, Cursor cursor)
  {
    // The lock is held for the whole reply; the finally block releases it and closes the cursor,
    // including on the early return.
    this.lock.lock();
    try {
      if (token < 0) {
        // Resets the count of reminder replies expected for this batch.
        this.queryCount = 0;
        this.events.clear();
        if (cursor != null) {
          cursor.moveToFirst();
          Calendar localCalendar = Calendar.getInstance();
          while (!cursor.isAfterLast()) {
            String[] arrayOfString = cursor.getColumnNames();
            CalendarEvent localCalendarEvent = new CalendarEvent();
            for (int i = 0; i < arrayOfString.length; i++) {
              String str = arrayOfString[i];
              int j = cursor.getColumnIndex(str);
              // Columns are matched by name, so a column the provider omits leaves that field at
              // its default.
              if (str.equals(CalendarColumns.EVENT_PROJECTION[0]))
                localCalendarEvent.id = (cursor.getLong(j));
              else if (str.equals(CalendarColumns.EVENT_PROJECTION[1]))
                localCalendarEvent.title = (cursor.getString(j));
              else if (str.equals(CalendarColumns.EVENT_PROJECTION[2]))
                localCalendarEvent.beginTime = (cursor.getLong(j));
              else if (str.equals(CalendarColumns.EVENT_PROJECTION[3]))
                localCalendarEvent.endTime = (cursor.getLong(j));
              else if (str.equals(CalendarColumns.EVENT_PROJECTION[5]))
                localCalendarEvent.allDay = (cursor.getInt(j));
              else if (str.equals(CalendarColumns.EVENT_PROJECTION[4]))
                localCalendarEvent.location = (cursor.getString(j));
              else if (str.equals(CalendarColumns.EVENT_PROJECTION[6]))
                localCalendarEvent.eventId = (cursor.getLong(j));
              else if (str.equals(CalendarColumns.EVENT_PROJECTION[7]))
                localCalendarEvent.hasAlarm = (cursor.getInt(j) == 1);
            }
            if (localCalendarEvent.allDay == 1) {
              // all-day events are shifted by the zone and DST offsets
              long l2 = localCalendar.get(Calendar.DST_OFFSET);
              long l1 = localCalendar.get(Calendar.ZONE_OFFSET);
              // Example: begin 0 in a zone at +2h without DST gives sortTime -7,200,000.
              localCalendarEvent.sortTime = (localCalendarEvent.beginTime - l1 - l2);
            } else {
              localCalendarEvent.sortTime = localCalendarEvent.beginTime;
            }
            this.events.add(localCalendarEvent);
            cursor.moveToNext();
          }
        }
        // Collections.sort is stable, so events with equal sortTime keep the provider's
        // begin-then-title order.
        Collections.sort(this.events, new EventStartComparator(this));
        // nextEvent is reused, not replaced, so holders of it see the update.
        nextEvent.visible = true;
        nextEvent.id = -100L;
        nextEvent.title = "";
        nextEvent.endTime = 0L;
        nextEvent.beginTime = 0L;
        nextEvent.allDay = 0;
        nextEvent.location = "";
        nextEvent.eventId = 0L;
        nextEvent.sortTime = 0L;
        long l3 = Calendar.getInstance().getTimeInMillis();
        // the first event that has not started yet and was not dismissed
        for (int k = 0; k < events.size(); k++) {
          CalendarEvent localCalendarEvent2 = (CalendarEvent)events.get(k);
          // The list is sorted, so the first event that passes is the earliest upcoming one.
          if (localCalendarEvent2.sortTime < l3 || localCalendarEvent2.dismissed)
            continue;
          nextEvent.visible = localCalendarEvent2.visible;
          nextEvent.id = localCalendarEvent2.id;
          nextEvent.title = localCalendarEvent2.title;
          nextEvent.endTime = localCalendarEvent2.endTime;
          nextEvent.beginTime = localCalendarEvent2.beginTime;
          nextEvent.allDay = localCalendarEvent2.allDay;
          nextEvent.location = localCalendarEvent2.location;
          nextEvent.eventId = localCalendarEvent2.eventId;
          nextEvent.sortTime=(localCalendarEvent2.sortTime);
          break;
        }
        if (events != null) {
          for (int m = 0; m < events.size(); m++)
          {
            CalendarEvent localCalendarEvent2 = (CalendarEvent)events.get(m);
            // Events sharing an eventId each trigger their own reminder query.
            startQuery(m + 1, null, 
              Uri.parse(CalendarProvider.REMINDERS_URI), 
              CalendarColumns.REMINDER_PROJECTION, 
              "event_id='" + localCalendarEvent2.eventId + "'", 
              null, 
              "minutes DESC");
          }
        }
        return;
      }

      // Every reminder reply counts, including ones with a null cursor.
      queryCount++;
      if ((queryCount <= events.size()) && (cursor != null))
      {
        cursor.moveToFirst();
        long l4 = -1L;
        long l5 = 0L;
        List localList = new ArrayList();
        while (!cursor.isAfterLast())
        {
          // With an empty cursor the id stays -1 and nothing is attached.
          if (l4 <= 0L)
            l4 = cursor.getLong(cursor.getColumnIndex("event_id"));
          long l7 = cursor.getLong(cursor.getColumnIndex("minutes"));
          // Minutes to milliseconds: 15 becomes 900,000.
          localList.add(Long.valueOf(60L * l7 * 1000L));
          l5 = Math.max(l5, l7);
          cursor.moveToNext();
        }
        if (l4 > 0L)
          attachReminders(l4, 60L * l5 * 1000L, localList);
      }
      if ((queryCount >= events.size()) && (listener != null)) {
        CalendarEventListener localCalendarEventListener = listener;
        CalendarEvent localCalendarEvent1 = nextEvent;
        ArrayList localArrayList = events;
        localCalendarEventListener.onEventsLoaded(localCalendarEvent1, localArrayList);
      }
    }
    finally {
      lock.unlock();
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Only the first event with a matching eventId receives the reminders; later instances keep
   * none.
   */
  private void attachReminders(long paramLong1, long paramLong2, List paramList) {
    if (events == null)
      return;
    for (int i = 0; ; i++) {
      CalendarEvent localCalendarEvent;
      if (i >= events.size())
        break;
      localCalendarEvent = (CalendarEvent)events.get(i);
      if (localCalendarEvent.eventId != paramLong1)
        continue;
      localCalendarEvent.reminderOffset = paramLong2;
      localCalendarEvent.reminders = paramList;
      return;
    }
  }
}

/*
 * Loads the current month's calendar instances through asynchronous content queries and reports
 * them to a CalendarEventListener. queryMonthEvents starts one instance query with token -1, and
 * its reply rebuilds the event list, sorts it by sortTime, picks the next upcoming event and
 * starts one reminder query per event with tokens from 1 upward. Each reminder reply attaches
 * reminder offsets to an event and bumps queryCount, and the listener fires once the count reaches
 * the list size. The event list, the reused nextEvent object and the counter are shared across
 * replies and guarded by the lock.
 */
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

public final class CalendarEventQuery extends AsyncQueryHandler {
  private CalendarEventListener listener;
  private volatile ReentrantLock lock = new ReentrantLock();
  /**
   * Reminder replies received since the last month reply; reset to 0 there and compared with
   * events.size() to find the last reply.
   */
  private int queryCount = 0;
  private ArrayList events = new ArrayList();
  /**
   * A single object reused for every callback; its fields are overwritten in place on each month
   * reply, so a listener that keeps it sees later changes.
   */
  private CalendarEvent nextEvent;

  public CalendarEventQuery(ContentResolver resolver, CalendarEventListener listener) {
    super(resolver);
    nextEvent = new CalendarEvent();
    this.listener = listener;
  }

  /**
   * The range covers the whole current month: on day 15 of a 31-day month it runs
   * from day 1 00:00:00.000 to day 31 23:59:59.999 local time.
   */
  public final void queryMonthEvents() {
	  Calendar c = Calendar.getInstance();
	  // Each field goes to its actual minimum and then, below, to its actual maximum, so month
	  // length and leap years come from the calendar itself.
	  c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
	  c.set(Calendar.HOUR_OF_DAY, c.getActualMinimum(Calendar.HOUR_OF_DAY));
	  c.set(Calendar.MINUTE, c.getActualMinimum(Calendar.MINUTE));
	  c.set(Calendar.SECOND, c.getActualMinimum(Calendar.SECOND));
	  c.set(Calendar.MILLISECOND, c.getActualMinimum(Calendar.MILLISECOND));
	  long beginOfMonth = c.getTimeInMillis();
	  
	  c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
	  c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
	  c.set(Calendar.MINUTE, c.getActualMaximum(Calendar.MINUTE));
	  c.set(Calendar.SECOND, c.getActualMaximum(Calendar.SECOND));
	  c.set(Calendar.MILLISECOND, c.getActualMaximum(Calendar.MILLISECOND));
	  long endOfMonth = c.getTimeInMillis();
	  
	  String selection = null;
	  // From API 14 no filter is applied; lower levels keep rows with selected = 1 and an
	  // eventStatus other than 2 or null, and from API 8 also require deleted = 0.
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
	  // The month bounds are appended as two numeric path segments, begin first and end second.
	  uri = ContentUris.withAppendedId(uri, beginOfMonth);
	  uri = ContentUris.withAppendedId(uri, endOfMonth);
	  // Token -1 marks this as the month reply in onQueryComplete; reminder queries use positive
	  // tokens.
	  super.startQuery(-1, null, uri, CalendarColumns.EVENT_PROJECTION, selection, null, "begin ASC,title ASC");
  }
  
  @Override
  protected final void onQueryComplete(int token, Object cookie, Cursor cursor)
  {
    this.lock.lock();
    try {
      // A negative token is the month reply: the list is rebuilt from scratch, so reminder data
      // from earlier replies is dropped.
      if (token < 0) {
        this.queryCount = 0;
        this.events.clear();
        if (cursor != null) {
          cursor.moveToFirst();
          Calendar calendar = Calendar.getInstance();
          while (!cursor.isAfterLast()) {
            String[] columnNames = cursor.getColumnNames();
            CalendarEvent event = new CalendarEvent();
            for (int i = 0; i < columnNames.length; i++) {
              String column = columnNames[i];
              int index = cursor.getColumnIndex(column);
              // Columns are matched by name against the projection, so their order in the cursor
              // does not matter and unknown columns are skipped.
              if (column.equals(CalendarColumns.EVENT_PROJECTION[0]))
                event.id = cursor.getLong(index);
              else if (column.equals(CalendarColumns.EVENT_PROJECTION[1]))
                event.title = cursor.getString(index);
              else if (column.equals(CalendarColumns.EVENT_PROJECTION[2]))
                event.beginTime = cursor.getLong(index);
              else if (column.equals(CalendarColumns.EVENT_PROJECTION[3]))
                event.endTime = cursor.getLong(index);
              else if (column.equals(CalendarColumns.EVENT_PROJECTION[5]))
                event.allDay = cursor.getInt(index);
              else if (column.equals(CalendarColumns.EVENT_PROJECTION[4]))
                event.location = cursor.getString(index);
              else if (column.equals(CalendarColumns.EVENT_PROJECTION[6]))
                event.eventId = cursor.getLong(index);
              else if (column.equals(CalendarColumns.EVENT_PROJECTION[7]))
                event.hasAlarm = (cursor.getInt(index) == 1);
            }
            if (event.allDay == 1) {
              // all-day events are shifted by the zone and DST offsets
              long dstOffset = calendar.get(Calendar.DST_OFFSET);
              long zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
              // Uses the current zone and DST offsets: with ZONE_OFFSET 3,600,000 and DST_OFFSET
              // 3,600,000, a begin of 1,000,000,000,000 gives sortTime 999,992,800,000.
              event.sortTime = event.beginTime - zoneOffset - dstOffset;
            } else {
              event.sortTime = event.beginTime;
            }
            this.events.add(event);
            cursor.moveToNext();
          }
        }
        // The provider orders by begin, but all-day events have a shifted sortTime, so the list is
        // sorted again by it.
        Collections.sort(this.events, new EventStartComparator(this));
        // Reset so that when no event lies ahead the listener gets id -100, an empty title and
        // zero times; hasAlarm, reminders and reminderOffset are neither reset nor copied.
        nextEvent.visible = true;
        nextEvent.id = -100L;
        nextEvent.title = "";
        nextEvent.endTime = 0L;
        nextEvent.beginTime = 0L;
        nextEvent.allDay = 0;
        nextEvent.location = "";
        nextEvent.eventId = 0L;
        nextEvent.sortTime = 0L;
        long now = Calendar.getInstance().getTimeInMillis();
        // the first event that has not started yet and was not dismissed
        for (int k = 0; k < events.size(); k++) {
          CalendarEvent event = (CalendarEvent)events.get(k);
          // Because the list is sorted, the first event whose sortTime is not before now is the
          // earliest upcoming one.
          if (event.sortTime < now || event.dismissed)
            continue;
          nextEvent.visible = event.visible;
          nextEvent.id = event.id;
          nextEvent.title = event.title;
          nextEvent.endTime = event.endTime;
          nextEvent.beginTime = event.beginTime;
          nextEvent.allDay = event.allDay;
          nextEvent.location = event.location;
          nextEvent.eventId = event.eventId;
          nextEvent.sortTime = event.sortTime;
          break;
        }
        if (events != null) {
          for (int m = 0; m < events.size(); m++)
          {
            CalendarEvent event = (CalendarEvent)events.get(m);
            // Token m+1 is at least 1, which keeps it apart from the month token. For an empty
            // month no query starts and the method returns, so the listener is not called for that
            // month.
            startQuery(m + 1, null, 
              Uri.parse(CalendarProvider.REMINDERS_URI), 
              CalendarColumns.REMINDER_PROJECTION, 
              "event_id='" + event.eventId + "'", 
              null, 
              "minutes DESC");
          }
        }
        return;
      }

      // Every reply counts, including empty or null ones, so a list of n events completes after n
      // replies.
      queryCount++;
      if ((queryCount <= events.size()) && (cursor != null))
      {
        cursor.moveToFirst();
        long eventId = -1L;
        long maxMinutes = 0L;
        List reminders = new ArrayList();
        while (!cursor.isAfterLast())
        {
          // The event id comes from the first row with a positive event_id; an empty cursor leaves
          // it at -1, so nothing is attached.
          if (eventId <= 0L)
            eventId = cursor.getLong(cursor.getColumnIndex("event_id"));
          long minutes = cursor.getLong(cursor.getColumnIndex("minutes"));
          // Minutes become milliseconds: 15 gives 60 * 15 * 1000 = 900,000.
          reminders.add(60L * minutes * 1000L);
          maxMinutes = Math.max(maxMinutes, minutes);
          cursor.moveToNext();
        }
        if (eventId > 0L)
          attachReminders(eventId, 60L * maxMinutes * 1000L, reminders);
      }
      if ((queryCount >= events.size()) && (listener != null)) {
        // Called while the lock is still held, passing the shared list and the reused nextEvent.
        listener.onEventsLoaded(nextEvent, events);
      }
    }
    finally {
      // The lock is released first, then the cursor is closed on every path, including the early
      // return after the month reply.
      lock.unlock();
      if (cursor != null)
        cursor.close();
    }
  }

  private void attachReminders(long eventId, long reminderOffset, List reminders) {
    if (events == null)
      return;
    // Only the first event in sorted order with a matching eventId gets the reminders; later
    // instances with the same eventId keep theirs unset.
    for (int i = 0; ; i++) {
      CalendarEvent event;
      if (i >= events.size())
        break;
      event = (CalendarEvent)events.get(i);
      if (event.eventId != eventId)
        continue;
      event.reminderOffset = reminderOffset;
      event.reminders = reminders;
      return;
    }
  }
}

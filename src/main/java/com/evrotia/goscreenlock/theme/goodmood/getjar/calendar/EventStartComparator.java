package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

import java.util.Comparator;

/**
 * Orders by sortTime ascending; explicit comparisons avoid the overflow of subtracting longs.
 */
final class EventStartComparator implements Comparator {
	final CalendarEventQuery owner;
	
	EventStartComparator(CalendarEventQuery paramCalendarEventQuery) {
		owner = paramCalendarEventQuery;
	}
	
	@Override
	public final int compare(Object o1, Object o2) {
		CalendarEvent localCalendarEvent1 = (CalendarEvent) o1;
		CalendarEvent localCalendarEvent2 = (CalendarEvent) o2;
		if (localCalendarEvent1.sortTime < localCalendarEvent2.sortTime)
			return -1;
		return localCalendarEvent1.sortTime == localCalendarEvent2.sortTime ? 0 : 1;
	}
}

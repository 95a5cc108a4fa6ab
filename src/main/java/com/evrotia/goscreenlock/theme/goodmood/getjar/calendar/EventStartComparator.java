/*
 * Orders CalendarEvent objects by ascending sortTime, returning -1, 0 or 1 from explicit
 * comparisons rather than subtracting longs, which could overflow an int.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

import java.util.Comparator;

final class EventStartComparator implements Comparator {
	final CalendarEventQuery owner;
	
	EventStartComparator(CalendarEventQuery query) {
		owner = query;
	}
	
	@Override
	public final int compare(Object o1, Object o2) {
		CalendarEvent first = (CalendarEvent) o1;
		CalendarEvent second = (CalendarEvent) o2;
		if (first.sortTime < second.sortTime)
			return -1;
		return first.sortTime == second.sortTime ? 0 : 1;
	}
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

/**
 * Declares no methods; the query only stores it and checks it for null.
 */
public interface CalendarEventListener {
}

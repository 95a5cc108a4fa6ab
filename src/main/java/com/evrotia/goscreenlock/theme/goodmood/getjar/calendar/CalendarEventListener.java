package com.evrotia.goscreenlock.theme.goodmood.getjar.calendar;

import java.util.ArrayList;

/**
 * Told by the query once every reminder reply is in: the next upcoming event and all events of the
 * month, sorted by start.
 */
public interface CalendarEventListener {
	public void onEventsLoaded(CalendarEvent nextEvent, ArrayList events);
}

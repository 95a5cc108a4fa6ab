package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import static com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost.find;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	/** Stand-in for the phone's calendar provider: events on the 3rd and the 17th, no reminders. */
	public static final class PhoneCalendar extends TestHost.PhoneProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if (uri.getPath().startsWith("/instances/when/")) {
				for (int day : new int[] {3, 17}) {
					Calendar c = Calendar.getInstance();
					c.set(Calendar.DAY_OF_MONTH, day);
					c.set(Calendar.HOUR_OF_DAY, 10);
					cursor.addRow(new Object[] {day, "Event " + day, c.getTimeInMillis(),
							c.getTimeInMillis() + 3600000L, "", 0, day, 1});
				}
			}
			return cursor;
		}
	}

	@Test
	public void monthEventsUnderlineTheirDaysAndMonthsTurn() throws Exception {
		Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
		RootView root = TestHost.start(TestHost.startBundle());
		CalendarView calendar = find(root, CalendarView.class);
		for (int i = 0; i < 100 && calendar.eventDays.size() < 2; i++) {
			Thread.sleep(20);
			TestHost.idle();
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(3, 17)), new HashSet<Object>(calendar.eventDays));
		assertEquals(2, calendar.eventDays.size());

		CalendarHeader header = find(root, CalendarHeader.class);
		calendar.displayedMonth.set(2030, Calendar.DECEMBER, 1);
		header.getChildAt(3).performClick();
		assertEquals(2031, calendar.displayedMonth.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, calendar.displayedMonth.get(Calendar.MONTH));
		header.getChildAt(2).performClick();
		header.getChildAt(2).performClick();
		assertEquals(Calendar.NOVEMBER, calendar.displayedMonth.get(Calendar.MONTH));
	}
}

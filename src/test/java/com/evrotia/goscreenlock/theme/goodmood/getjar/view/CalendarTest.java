/*
 * Runs the lock screen against PhoneCalendar, a test provider with events on days 3 and 17 of the
 * current month. It checks CalendarView's event days, the underlines CalendarGridView draws, and
 * month changes made by clicking the header's children. Recorder collects the y of each drawText
 * and drawLine by calling the grid's onDraw on a bitmap the size of the grid.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import static com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	/** Stand-in for the phone's calendar provider: events on the 3rd and the 17th, no reminders. */
	public static final class PhoneCalendar extends TestHost.PhoneProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only instance queries get rows; any other query gets an empty cursor with the
			// requested columns.
			if (uri.getPath().startsWith("/instances/when/")) {
				for (int day : new int[] {3, 17}) {
					Calendar c = Calendar.getInstance();
					c.set(Calendar.DAY_OF_MONTH, day);
					c.set(Calendar.HOUR_OF_DAY, 10);
					// Values follow the column order the calendar code asks for, and MatrixCursor
					// throws if their count differs from the projection's. Each event ends one
					// hour after it starts.
					cursor.addRow(new Object[] {day, "Event " + day, c.getTimeInMillis(),
							c.getTimeInMillis() + 3600000L, "", 0, day, 1});
				}
			}
			return cursor;
		}
	}

	/** Records the heights at which the grid draws its texts and underlines. */
	private static final class Recorder extends Canvas {
		final List<Float> textY = new ArrayList<Float>();
		final List<Float> lineY = new ArrayList<Float>();

		Recorder(View grid) {
			// The grid must already be laid out, since createBitmap throws on a zero width or
			// height.
			super(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888));
			((CalendarGridView) grid).onDraw(this);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			textY.add(y);
		}

		@Override
		public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
			lineY.add(y0);
		}
	}

	@Test
	public void monthEventsUnderlineTheirDaysAndMonthsTurn() throws Exception {
		Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
		RootView root = TestHost.start(TestHost.startBundle());
		CalendarView calendar = find(root, CalendarView.class);
		// Events load off the main thread, so this polls up to 100 times, 20 ms apart (about 2 s),
		// idling the looper until both days arrive.
		for (int i = 0; i < 100 && calendar.eventDays.size() < 2; i++) {
			Thread.sleep(20);
			TestHost.idle();
		}
		// Compared as sets because the order isn't fixed; the size check below then rules out
		// duplicates.
		assertEquals(new HashSet<Integer>(Arrays.asList(3, 17)), new HashSet<Object>(calendar.eventDays));
		assertEquals(2, calendar.eventDays.size());

		CalendarHeader header = find(root, CalendarHeader.class);
		View grid = find(calendar, CalendarGridView.class);
		// One underline for each of the two event days.
		assertEquals(2, new Recorder(grid).lineY.size());
		// Child 3 steps one month forward, as the year-end check below confirms; the next month
		// has no events, so nothing is underlined.
		header.getChildAt(3).performClick();
		assertTrue(new Recorder(grid).lineY.isEmpty());
		// January 2027 spans six weeks: the 31st stands in the sixth row, inside the grid.
		calendar.displayedMonth.set(2027, Calendar.JANUARY, 1);
		assertTrue(Collections.max(new Recorder(grid).textY) < grid.getHeight());

		calendar.displayedMonth.set(2030, Calendar.DECEMBER, 1);
		// Stepping forward from December must carry the year as well as the month.
		header.getChildAt(3).performClick();
		assertEquals(2031, calendar.displayedMonth.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, calendar.displayedMonth.get(Calendar.MONTH));
		// Child 2 steps back, so two clicks from January land on November.
		header.getChildAt(2).performClick();
		header.getChildAt(2).performClick();
		assertEquals(Calendar.NOVEMBER, calendar.displayedMonth.get(Calendar.MONTH));
	}
}

/*
 * Holds the state that CalendarGridView draws from: the paint, the scaled today mark, the month
 * and weekday names, today's date, the displayed month and the list of event days. buildViews
 * creates these, then the grid, then a CalendarEventQuery that reports back to this view. The
 * first onResume starts the month query. onEventsLoaded turns the results into day numbers and
 * redraws. The previous and next month methods move displayedMonth, which the grid's constructor
 * sets to a copy of todayCalendar.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.calendar.CalendarEvent;
import com.evrotia.goscreenlock.theme.goodmood.getjar.calendar.CalendarEventListener;
import com.evrotia.goscreenlock.theme.goodmood.getjar.calendar.CalendarEventQuery;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.ActivityHelper;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarView extends ThemedLinearLayout implements
		CalendarEventListener {

	private ImageView gridView;
	/**
	 * Set before the query runs, so the query starts at most once per instance, even when it
	 * throws.
	 */
	private boolean loaded = false;
	String weekdayNames[];
	String monthNames[];
	private CalendarEventQuery eventLoader;
	Paint paint;
	Bitmap todayMark;
	Rect textBounds;
	int headerHeight;
	Calendar todayCalendar;
	Calendar displayedMonth;

	/**
	 * Holds boxed Integer day-of-month numbers. Only onEventsLoaded fills it, and the grid only
	 * tests it with contains.
	 */
	ArrayList eventDays;

	public CalendarView(Context context) {
		super(context);
		eventDays = new ArrayList();
		weekdayNames = getResources().getStringArray(R.array.abbweek);
		monthNames = getResources().getStringArray(R.array.month);
	}

	@Override
	protected final void buildViews() {
		ActivityHelper loader = ActivityHelper.getInstance();
		android.content.res.Resources resources = getContext().getResources();
		todayMark = loader.getBitmap(resources, R.drawable.good_today_mark);
		Bitmap source = todayMark;
		// The int division happens before the float conversion: 46 * 1080 / 720 = 69, giving
		// 69.0F.
		float targetWidth = 46 * ThemeConfig.screenWidth / 720;
		float targetHeight = 46 * ThemeConfig.screenWidth / 720;
		int width = source.getWidth();
		int height = source.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(targetWidth / width, targetHeight / height);
		todayMark = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
		if (paint == null) {
			paint = new Paint();
		}
		paint.setTextSize(29 * ThemeConfig.screenWidth / 720);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(ThemeConfig.typefaceRegular);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		paint.setAntiAlias(true);
		textBounds = new Rect();
		// The height of a digit is used to centre text baselines vertically. The grid overwrites
		// this value after switching to its smaller text size.
		paint.getTextBounds("0", 0, 1, textBounds);
		headerHeight = textBounds.height();
		// Taken once, including the time of day. The grid walks a clone of it day by day, and the
		// clone keeps the same time fields, so equals matches exactly on today's date.
		todayCalendar = Calendar.getInstance();
		// Must come after todayCalendar, because the grid's constructor clones todayCalendar into
		// displayedMonth.
		gridView = new CalendarGridView(this, getContext());
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(gridView, layoutparams);
		eventLoader = new CalendarEventQuery(getContext().getContentResolver(),
				this);
	}

	@Override
	public final void onResume() {
		try {
			if (!loaded && eventLoader != null) {
				loaded = true;
				eventLoader.queryMonthEvents();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Underlines the days of this month on which the events start. sortTime is the start in local
	 * time, all-day events included.
	 */
	@Override
	public final void onEventsLoaded(CalendarEvent nextEvent, ArrayList events) {
		// Cleared before refilling. Several events on one day add the same number more than once,
		// which changes nothing for contains.
		eventDays.clear();
		Calendar day = Calendar.getInstance();
		for (Object item : events) {
			day.setTimeInMillis(((CalendarEvent) item).sortTime);
			// Keeps only events in today's month and year, matching the grid's check before it
			// underlines.
			if (day.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH)
					&& day.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) {
				eventDays.add(day.get(Calendar.DAY_OF_MONTH));
			}
		}
		if (gridView != null) {
			gridView.invalidate();
		}
	}

	@Override
	public final void onDestroy() {
		// After this, onEventsLoaded skips its redraw because of the null check.
		gridView = null;
	}

	/**
	 * Needs gridView, so this is not usable after onDestroy. add rolls the year, e.g. January back
	 * to December.
	 */
	public final void showPreviousMonth() {
		displayedMonth.add(Calendar.MONTH, -1);
		gridView.invalidate();
	}

	public final void showNextMonth() {
		// The grid resets displayedMonth to day 1 after each draw, so adding a month starts from
		// the 1st and the day is never clamped, as it would be from 31 January.
		displayedMonth.add(Calendar.MONTH, 1);
		gridView.invalidate();
	}
}

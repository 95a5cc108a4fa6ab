package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import java.util.Calendar;

/**
 * Eight rows by seven columns: row 0 holds the title, row 1 the weekday names and rows 2 to 7 the
 * up to six weeks of dates. Columns run Sunday first.
 */
final class CalendarGridView extends ImageView {

	final CalendarView owner;
	private int cellWidth;
	private int cellHeight;

	public CalendarGridView(CalendarView calendarView, Context context) {
		super(context);
		owner = calendarView;
		// The clone keeps today's time of day, so equals() while drawing matches only on today's
		// date.
		calendarView.displayedMonth = (Calendar) calendarView.todayCalendar
				.clone();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		cellWidth = getWidth() / 7;
		cellHeight = getHeight() / 8;
		owner.paint.setColor(0xffffffff);
		// Drawing starts from the 1st.
		owner.displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
		int year = owner.displayedMonth.get(Calendar.YEAR);
		int month = owner.displayedMonth.get(Calendar.MONTH);
		owner.paint.setTextSize(29 * ThemeConfig.screenWidth / 720);
		canvas.drawText(year + " " + owner.monthNames[month], getWidth() / 2,
				cellHeight / 2 + owner.headerHeight / 2, owner.paint);
		owner.paint.setTextSize(25 * ThemeConfig.screenWidth / 720);
		owner.paint.getTextBounds("0", 0, 1, owner.textBounds);
		owner.headerHeight = owner.textBounds.height();
		for (int j = 0; j < owner.weekdayNames.length; j++) {
			// The first and last columns are half transparent. weekdayNames must start on Sunday
			// to line up with weekNum below.
			if (j == 0 || j == owner.weekdayNames.length - 1) {
				owner.paint.setAlpha(128);
			}
			canvas.drawText(owner.weekdayNames[j], j
					* cellWidth + cellWidth / 2, cellHeight * 3 / 2
					+ owner.headerHeight / 2, owner.paint);
			owner.paint.setAlpha(255);
		}
		// The dates start on grid row 2 and move down one row after each Saturday (weekNum 6).
		int row = 2;
		do {
			// Leaving the month resets displayedMonth to the 1st, so month navigation never starts
			// from a day like the 31st.
			if (owner.displayedMonth.get(Calendar.MONTH) != month) {
				owner.displayedMonth.set(year, month, 1);
				return;
			}
			int dayOfMonth = owner.displayedMonth.get(Calendar.DAY_OF_MONTH);
			int weekNum = owner.displayedMonth.get(Calendar.DAY_OF_WEEK) - 1;
			if (owner.displayedMonth.equals(owner.todayCalendar)) {
				canvas.drawBitmap(owner.todayMark, weekNum * cellWidth
						+ cellWidth / 2 - owner.todayMark.getWidth() / 2, row
						* cellHeight, null);
				canvas.drawText("" + dayOfMonth, weekNum * cellWidth
						+ cellWidth / 2, cellHeight * row + cellHeight / 2
						+ owner.headerHeight / 2, owner.paint);
				owner.paint.setColor(0xffffffff);
			} else {
				if (owner.displayedMonth.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
						|| owner.displayedMonth.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					owner.paint.setAlpha(128);
				}
				canvas.drawText("" + dayOfMonth, weekNum * cellWidth
						+ cellWidth / 2, cellHeight * row + cellHeight / 2
						+ owner.headerHeight / 2, owner.paint);
				owner.paint.setAlpha(255);
			}
			// The lookup uses a boxed Integer, so eventDays must hold Integers. They are the days of
			// today's month, so no other month is underlined.
			if (owner.eventDays.contains(dayOfMonth) && month == owner.todayCalendar.get(Calendar.MONTH)
					&& year == owner.todayCalendar.get(Calendar.YEAR)) {
				float startX = weekNum * cellWidth
						+ cellWidth / 2
						- owner.paint.measureText("" + dayOfMonth) / 2.0F;
				float startY = cellHeight * row + cellHeight / 2
						+ owner.headerHeight * 0.7F;
				float endX = weekNum * cellWidth + cellWidth / 2
						+ owner.paint.measureText("" + dayOfMonth) / 2.0F;
				float rowMiddle = cellHeight * row + cellHeight / 2;
				canvas.drawLine(startX, startY, endX, rowMiddle + owner.headerHeight * 0.7F,
						owner.paint);
			}
			if (weekNum == 6) {
				row++;
			}
			owner.displayedMonth.add(Calendar.DAY_OF_MONTH, 1);
		} while (true);
	}
}

package com.evrotia.goscreenlock.theme.goodmood.getjar;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Formats a date with Android's DateFormat patterns ("k", "h", "mm", "AA", "EEEE", "MMMM dd").
 */
public final class ThemeDateFormat {
	public static CharSequence format(String pattern, Date date, Context context) {
		return DateFormat.format(pattern, date);
	}
}

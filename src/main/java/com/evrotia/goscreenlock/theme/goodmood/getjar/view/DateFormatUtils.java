/*
 * Formats the parts of the current time and date that the clock card shows, each call passing a
 * fresh Date and the context to ThemeDateFormat.format. The date and hour patterns come from
 * ThemeConfig. A private constructor leaves only the static methods.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;

import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeDateFormat;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.IntentLauncher;

import java.util.Date;

public final class DateFormatUtils
{
    
    public static String formatDate(Context context)
    {
        final String pattern = ThemeConfig.dateFormatPattern;
        final StringBuilder sb = new StringBuilder();
        // For a Chinese locale with the pattern "MMMM dd", the character 日 is appended after the
        // day number; any other locale or pattern gets the formatted text unchanged.
        if (IntentLauncher.isChineseLocale(context) && "MMMM dd".equals(pattern))
        {
            sb.append( ThemeDateFormat.format(pattern, new Date(), context).toString() ).append("日");
        }
        else
        {
            sb.append( ThemeDateFormat.format(pattern, new Date(), context).toString() );
        }
        return sb.toString();
    }
    
    public static String getWeekday(Context context)
    {
        return ThemeDateFormat.format("EEEE", new Date(), context).toString();
    }
    
    public static String getHour(Context context)
    {
        // time24 1 uses "k" (24-hour) and any other value uses "h" (12-hour). ClockTimeView adds
        // AM/PM text only when time24 is 0.
        final String pattern = 1 == ThemeConfig.time24 ? 
                "k" : "h";
        return ThemeDateFormat.format(pattern, new Date(), context).toString();
    }
    
    public static String getMinute(Context context)
    {
        return ThemeDateFormat.format("mm", new Date(), context).toString();
    }
    
    public static String getAmPm(Context context)
    {
        // Used only by ClockTimeView and refreshClockText, and only when the AM/PM text view
        // exists.
        return ThemeDateFormat.format("AA", new Date(), context).toString();
    }
    
    private DateFormatUtils()
    {
    }

}

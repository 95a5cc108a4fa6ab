/*
 * Shows the current time as a large "hour:minute" text, followed by a smaller AM/PM text in
 * 12-hour mode. Bottom gravity lines up the smaller AM/PM text with the bottom edge of the larger
 * time. Both TextViews are package-private so ClockWidget.refreshClockText can rewrite them later.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class ClockTimeView extends ThemedLinearLayout {
    TextView timeText;
    TextView extraText;
    final ClockWidget owner;

    public ClockTimeView(ClockWidget owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void buildViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);

        timeText = new TextView(getContext());
        // Builds the same string as ClockWidget.refreshClockText, so a change to the format must
        // be made in both places.
        timeText.setText(DateFormatUtils.getHour(getContext()) + ":" + DateFormatUtils.getMinute(getContext()));
        timeText.setTypeface(ThemeConfig.typefaceRegular);
        timeText.setTextColor(Color.WHITE);
        // The time is 4.5 times the base text scale and the AM/PM 1.5 times, three times smaller.
        timeText.setTextSize(textScale * 4.5f);
        addView(timeText);
        // AM/PM is shown only when time24 is 0, the value for which DateFormatUtils.getHour uses the
        // 12-hour pattern.
        if (ThemeConfig.time24 == 0) {
            extraText = new TextView(getContext());
            extraText.setText(DateFormatUtils.getAmPm(getContext()));
            extraText.setTypeface(ThemeConfig.typefaceRegular);
            extraText.setTextColor(Color.WHITE);
            extraText.setTextSize(textScale * 1.5f);
            addView(extraText);
        }
    }
}

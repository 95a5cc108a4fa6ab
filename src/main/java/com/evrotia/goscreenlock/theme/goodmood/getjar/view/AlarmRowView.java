/*
 * Builds a centred horizontal strip with the alarm icon followed by the alarm text, both on a
 * translucent black background. The text starts as the no_alarm string, and alarmText is
 * package-private so ClockWidget can overwrite it.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

/**
 * Bottom strip of ClockWidget showing the next alarm. ClockWidget.onResume replaces its text.
 */
final class AlarmRowView extends ThemedLinearLayout {
    TextView alarmText;
    private ImageView alarmIcon;
    private LinearLayout.LayoutParams iconParams;
    final ClockWidget owner;

    public AlarmRowView(ClockWidget owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void buildViews() 
    {
        // ARGB value with alpha 0x33 (51 of 255), so the strip is black at about 20% opacity over
        // the card colour.
        setBackgroundColor(0x33000000);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        this.alarmText = new TextView(getContext());
        this.alarmText.setText(R.string.no_alarm);
        this.alarmText.setTypeface(ThemeConfig.typefaceRegular);
        this.alarmText.setTextColor(Color.WHITE);
        this.alarmText.setTextSize(textScale);
        // Icon sizes scale with screen width over 720, multiplying before dividing so integer math
        // keeps precision; a 1080-wide screen gives 28*1080/720 = 42 px square with a 12 px right
        // margin.
        this.iconParams = new LinearLayout.LayoutParams(
                28 * ThemeConfig.screenWidth / 720, 28 * ThemeConfig.screenWidth / 720);
        this.iconParams.rightMargin = 8 * ThemeConfig.screenWidth / 720;
        this.alarmIcon = new ImageView(getContext());
        this.alarmIcon.setImageResource(R.drawable.lustre_alarm_icon);
        this.alarmIcon.setLayoutParams(this.iconParams);
        // The icon is added first, so in this horizontal layout it sits to the left of the text.
        addView(this.alarmIcon);
        addView(this.alarmText);

    }
}

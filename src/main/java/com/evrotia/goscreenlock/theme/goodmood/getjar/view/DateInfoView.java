/*
 * Stacks the time view above the "weekday , date" line, both centred. clockView and dateText are
 * package-private so ClockWidget.refreshClockText can update them. The owner is passed on to the
 * ClockTimeView it creates.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DateInfoView extends ThemedLinearLayout {
    ClockTimeView clockView;
    TextView dateText;
    private LinearLayout.LayoutParams textParams;
    final ClockWidget owner;

    public DateInfoView(ClockWidget owner, Context context) {
        super(context);
        this.owner = owner;
        // Centre gravity is set in the constructor, before any children are added.
        setGravity(Gravity.CENTER);
    }

    @Override
    protected final void buildViews() {
        // Both children wrap their content, so only their own text size decides how much room they
        // take.
        this.textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params object is shared by both children.
        this.textParams.gravity = Gravity.CENTER;
        this.clockView = new ClockTimeView(this.owner, getContext());
        addView(this.clockView, this.textParams);
        this.dateText = new TextView(getContext());
        this.dateText.setText(DateFormatUtils.getWeekday(getContext()) + " , " + DateFormatUtils.formatDate(getContext()));
        this.dateText.setTypeface(ThemeConfig.typefaceRegular);
        this.dateText.setTextColor(Color.WHITE);
        // The date line matches the 1.5 scale of the AM/PM text.
        this.dateText.setTextSize(textScale * 1.5f);
        addView(this.dateText, this.textParams);
    }
    
}

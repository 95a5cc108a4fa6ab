/*
 * Assembles DateInfoView and AlarmRowView in a frame and sets the card colour from the current
 * theme colour index. refreshClockText rewrites the time and date texts in place without
 * rebuilding views. onResume reads the system's formatted next-alarm string into the alarm row.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

/**
 * Clock card: date and time fill the card, and the alarm row is pinned to its bottom. Child views
 * are created in buildViews, not in the constructor.
 */
public final class ClockWidget extends BaseItemView
{

    private FrameLayout.LayoutParams bottomParams;
    
    private AlarmRowView alarmRow;
    
    private DateInfoView dateInfoView;

    public ClockWidget(Context context)
    {
        super(context);
    }

    @Override
    protected final void buildViews()
    {
        this.dateInfoView = new DateInfoView(this, getContext());
        this.alarmRow = new AlarmRowView(this, getContext());
        // The alarm row spans the full width with height 40*screenWidth/720, e.g. 60 px on a
        // 1080-wide screen, and is anchored to the bottom centre.
        this.bottomParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40 * ThemeConfig.screenWidth / 720, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Bottom padding equal to the row height keeps the centred date and time clear of the
        // alarm strip.
        this.dateInfoView.setPadding(0,0,0,this.bottomParams.height);
        addView(this.dateInfoView);
        // Added after dateInfoView, so the alarm row is drawn on top where the two overlap.
        addView(this.alarmRow, this.bottomParams);
    }

    @Override
    public final void updateBackground()
    {
        super.updateBackground();
        // Called after super so this colour replaces any background the base class set; colorIndex
        // must be a valid index into clockColors.
        setBackgroundColor(ThemeColors.clockColors[ThemeColors.colorIndex]);
    }

    public final void refreshClockText()
    {
        // Child views can still be missing before buildViews has run, and extraText
        // exists only in 12-hour mode (time24 0).
        if (this.dateInfoView == null)
        {
            return;
        }
        if (this.dateInfoView.clockView != null)
        {
            if (this.dateInfoView.clockView.timeText != null)
            {
                this.dateInfoView.clockView.timeText.setText(DateFormatUtils.getHour(getContext()) + ":" + DateFormatUtils.getMinute(getContext()));
            }
            if (this.dateInfoView.clockView.extraText != null)
            {  
                this.dateInfoView.clockView.extraText.setText(DateFormatUtils.getAmPm(getContext()));
            }          
        }
        if (this.dateInfoView.dateText != null)
        {
            // Uses the same "weekday , date" format as DateInfoView.buildViews.
            this.dateInfoView.dateText.setText(DateFormatUtils.getWeekday(getContext()) + " , " + DateFormatUtils.formatDate(getContext()));
        }
    }
    
    @Override
    public final void onResume()
    {
        // Nothing to update before buildViews has created the alarm row.
        if (this.alarmRow == null || this.alarmRow.alarmText == null)
        {
            return;
        }
        String alarm;
        Context context = getContext();
        if (context != null)
        {
            // Reads the system setting holding the next alarm as already formatted text.
            alarm = Settings.System.getString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
        }
        else
        {
            alarm = null;
        }
        // A null or empty value, including a missing context, falls back to the no_alarm string.
        if (alarm != null && alarm.length() != 0)
        {
            this.alarmRow.alarmText.setText(alarm);
        }
        else
        {
            this.alarmRow.alarmText.setText(R.string.no_alarm);
        }
    }

}

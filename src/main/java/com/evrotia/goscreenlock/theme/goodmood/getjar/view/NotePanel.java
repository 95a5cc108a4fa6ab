package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class NotePanel extends ThemedLinearLayout {
    final ColorSettingView parent;
    private TextView titleMood;
    private TextView moodText;
    private ImageView dividerTop;
    private TextView titleEvent;
    private TextView eventText;
    private ImageView dividerBottom;
    private LayoutParams dividerTopParams;
    private LayoutParams moodTextParams;
    private LayoutParams dividerBottomParams;
    private LayoutParams eventTextParams;
    
    public NotePanel(ColorSettingView settingView, Context context) {
        super(context);
        parent = settingView;
        setPadding(ThemeConfig.screenWidth * 20 / 720, 0, 0, ThemeConfig.screenWidth * 70 / 720);
    }

    @Override
	protected final void buildViews() {
        titleMood = new TextView(getContext());
        titleMood.setText(R.string.good_mood_title);
        titleMood.setTypeface(ThemeConfig.typefaceRegular);
        titleMood.setTextColor(Color.WHITE);
        titleMood.setTextSize(textScale * 2);
        titleMood.setPadding(0, ThemeConfig.screenWidth * 50 / 720, 0, ThemeConfig.screenWidth * 30 / 720);
        moodText = new TextView(getContext());
        moodText.setText(ThemeConfig.getThemeName(getContext()));
        moodText.setTypeface(ThemeConfig.typefaceRegular);
        moodText.setBackgroundColor(0xFFFFFF);
        moodText.setTextColor(Color.WHITE);
        moodText.setTextSize(textScale * 1.5f);
        
        moodText.setSingleLine(true);
        moodText.setEllipsize(TruncateAt.END);
        moodTextParams = new LayoutParams(ThemeConfig.screenWidth * 678 / 720, LayoutParams.WRAP_CONTENT);
        moodTextParams.bottomMargin = ThemeConfig.screenWidth * -10 / 720;
        moodTextParams.leftMargin = ThemeConfig.screenWidth * 15 / 720;
        moodText.setMaxWidth(moodTextParams.width);
        moodText.setLayoutParams(moodTextParams);
        moodText.setOnClickListener(new OpenNoteClickListener(this));
        dividerTop = new ImageView(getContext());
        dividerTop.setImageResource(R.drawable.good_line_none);
        dividerTopParams = new LayoutParams(ThemeConfig.screenWidth * 678 / 720, ThemeConfig.screenWidth * 17 / 720);
        dividerTop.setLayoutParams(dividerTopParams);
        titleEvent = new TextView(getContext());
        titleEvent.setText(R.string.good_event_title);
        titleEvent.setTypeface(ThemeConfig.typefaceRegular);
        titleEvent.setTextColor(Color.WHITE);
        titleEvent.setTextSize(textScale * 2);
        titleEvent.setPadding(0, ThemeConfig.screenWidth * 50 / 720, 0, ThemeConfig.screenWidth * 30 / 720);
        eventText = new TextView(getContext());
        eventText.setText(ThemeConfig.getEventText(getContext()));
        eventText.setTypeface(ThemeConfig.typefaceRegular);
        eventText.setBackgroundColor(0xFFFFFF);
        eventText.setTextColor(Color.WHITE);
        eventText.setTextSize(textScale * 1.5f);
        
        eventText.setSingleLine(true);
        eventText.setEllipsize(TruncateAt.END);
        eventTextParams = new LayoutParams(ThemeConfig.screenWidth * 678 / 720, LayoutParams.WRAP_CONTENT);
        eventTextParams.bottomMargin = ThemeConfig.screenWidth * -10 / 720;
        eventTextParams.leftMargin = ThemeConfig.screenWidth * 15 / 720;
        eventText.setMaxWidth(eventTextParams.width);
        eventText.setLayoutParams(eventTextParams);
        eventText.setOnClickListener(new OpenSecondNoteClickListener(this));
        dividerBottom = new ImageView(getContext());
        dividerBottom.setImageResource(R.drawable.good_line_none);
        dividerBottomParams = new LayoutParams(ThemeConfig.screenWidth * 678 / 720, ThemeConfig.screenWidth * 17 / 720);
        dividerBottom.setLayoutParams(dividerBottomParams);

        addView(titleMood);
        addView(moodText);
        addView(dividerTop);
        addView(titleEvent);
        addView(eventText);
        addView(dividerBottom);
    }
    
}

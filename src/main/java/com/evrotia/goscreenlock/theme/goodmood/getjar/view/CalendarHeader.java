/*
 * Builds the bottom calendar card: a tinted full-size background, a CalendarView grid over its top
 * 340 height units, previous and next month buttons in the two top corners, and a one-line event
 * strip with an icon near the bottom. Clicks on the two buttons step the grid's displayed month
 * through CalendarView. onStop re-reads the shared colour index, so the tint follows whatever
 * ThemeColors.colorIndex holds at that moment. All sizes scale from a 720-wide, 1280-high design
 * through ThemeConfig.screenWidth and screenHeight.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

public final class CalendarHeader extends BaseItemView implements
		android.view.View.OnClickListener {
	private FrameLayout.LayoutParams addEventIconParams;
	private ImageView addEventIcon;
	private ImageView backgroundView;
	private CalendarView calendarView;
	private FrameLayout.LayoutParams calendarParams;
	private FrameLayout.LayoutParams eventTextParams;
	private TextView eventText;
	private ImageView prevButton;
	private FrameLayout.LayoutParams prevParams;
	private ImageView nextButton;
	private FrameLayout.LayoutParams nextParams;

	public CalendarHeader(Context context) {
		super(context);
	}

	@Override
	protected final void buildViews() {
		setBackgroundResource(R.drawable.good_calendar_bg);
		// 450 of 1280 height units. MainPanel casts these params to
		// FrameLayout.LayoutParams and overwrites the height, so they must be set here.
		setLayoutParams(new FrameLayout.LayoutParams(ThemeConfig.screenWidth,
				450 * ThemeConfig.screenHeight / 1280, Gravity.BOTTOM | Gravity.LEFT));
		// Added first so it draws beneath the grid and buttons. The colour comes from
		// calendarColors at colorIndex, which has four entries, so colorIndex must stay in 0 to 3.
		backgroundView = new ImageView(getContext());
		backgroundView.setBackgroundColor(ThemeColors.calendarColors[ThemeColors.colorIndex]);
		addView(backgroundView,
				new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		calendarView = new CalendarView(getContext());
		calendarParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				340 * ThemeConfig.screenHeight / 1280, Gravity.TOP | Gravity.LEFT);
		addView(calendarView, calendarParams);
		prevButton = new ImageView(getContext());
		prevButton.setImageResource(R.drawable.good_pres_mon);
		// A square of 100 width units: 100 px on a 720-wide screen, 100 * 1080 / 720 = 150 px on a
		// 1080-wide one. Both buttons use width units for height too, so they stay square on any
		// aspect ratio.
		prevParams = new FrameLayout.LayoutParams(100 * ThemeConfig.screenWidth
				/ 720, 100 * ThemeConfig.screenWidth / 720, Gravity.TOP | Gravity.LEFT);
		// Each button is a 100-unit square with 8 units of padding on its outer sides and 60 on
		// its inner sides. This pushes the icon into the corner while the whole square still takes
		// taps.
		prevButton.setPadding(8 * ThemeConfig.screenWidth / 720,
				8 * ThemeConfig.screenWidth / 720,
				60 * ThemeConfig.screenWidth / 720,
				60 * ThemeConfig.screenWidth / 720);
		nextButton = new ImageView(getContext());
		nextButton.setImageResource(R.drawable.good_next_mon);
		nextParams = new FrameLayout.LayoutParams(100 * ThemeConfig.screenWidth
				/ 720, 100 * ThemeConfig.screenWidth / 720, Gravity.TOP | Gravity.RIGHT);
		// Mirror of the previous button's padding, so the icon sits in the top right corner of its
		// square.
		nextButton.setPadding(60 * ThemeConfig.screenWidth / 720,
				8 * ThemeConfig.screenWidth / 720,
				8 * ThemeConfig.screenWidth / 720,
				60 * ThemeConfig.screenWidth / 720);
		// Added after the calendar, so the buttons draw above the grid and get the taps in their
		// corners before it does.
		addView(this.prevButton, prevParams);
		addView(this.nextButton, nextParams);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		addEventIcon = new ImageView(getContext());
		addEventIcon.setImageResource(R.drawable.good_add_event);
		addEventIconParams = new FrameLayout.LayoutParams(
				26 * ThemeConfig.screenWidth / 720, 26 * ThemeConfig.screenWidth / 720,
				Gravity.CENTER_VERTICAL | Gravity.LEFT);
		addEventIconParams.leftMargin = 38 * ThemeConfig.screenWidth / 720;
		eventTextParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// The text starts 8 units past the icon's right edge: 38 + 26 + 8 = 72 units, which is 108
		// px on a 1080-wide screen.
		eventTextParams.leftMargin = addEventIconParams.leftMargin
				+ addEventIconParams.width + 8 * ThemeConfig.screenWidth / 720;
		eventText = new TextView(getContext());
		// getEventText returns the saved event text only when its saved date is today, and
		// otherwise the default string resource.
		eventText.setText(ThemeConfig.getEventText(getContext()));
		eventText.setTypeface(ThemeConfig.typefaceRegular);
		eventText.setTextColor(0xffffffff);
		eventText.setTextSize(15F);
		eventText.setSingleLine(true);
		eventText.setEllipsize(TextUtils.TruncateAt.END);
		// Caps the line at the space right of its left margin, so a long event text ends in an
		// ellipsis instead of running off screen.
		eventText.setMaxWidth(ThemeConfig.screenWidth
				- eventTextParams.leftMargin);
		FrameLayout layout = new FrameLayout(getContext());
		FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				addEventIconParams.height + 20 * ThemeConfig.screenWidth / 720,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// With bottom gravity, this margin puts the strip's top edge 110 height units above the
		// card's bottom. On a 720x1280 screen the strip is 26 + 20 = 46 px tall and the margin is
		// 110 - 46 = 64 px.
		layoutparams.bottomMargin = 110 * ThemeConfig.screenHeight / 1280
				- layoutparams.height;
		layout.setLayoutParams(layoutparams);
		layout.addView(addEventIcon, addEventIconParams);
		layout.addView(eventText, eventTextParams);
		addView(layout);
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Re-applies the tint from the current colorIndex, so a colour chosen since buildViews
		// shows up here.
		backgroundView.setBackgroundColor(ThemeColors.calendarColors[ThemeColors.colorIndex]);
	}

	@Override
	public final void onClick(View view) {
		// Buttons are matched by identity. The null checks keep a click from throwing if
		// calendarView was never created.
		if (view == prevButton) {
			if (calendarView != null) {
				calendarView.showPreviousMonth();
			}
		} else if (view == nextButton && calendarView != null) {
			calendarView.showNextMonth();
		}
	}
}

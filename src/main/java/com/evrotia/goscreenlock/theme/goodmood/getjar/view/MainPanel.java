/*
 * Lays out the lock screen root at fixed shares of a 1280-unit height and slides a full-screen
 * colour panel up over it and back down. buildViews registers this panel with ThemeColors and
 * loads the saved colour index. It then sizes each child from the one above it, and adds the
 * children in their stacking order. It also builds two 600 ms animations that report to
 * PanelOpenListener and PanelCloseListener, while a click on the bottom setup strip goes to
 * PanelToggleListener. onResume snaps an open panel back below the screen. onDestroy drops the
 * child references and dismisses ActionLauncher.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;

/**
 * Root layout stacking clock and weather, toolbar, unlock list and calendar from top to bottom. A
 * colour panel slides over them, and the glow preview sits above the toolbar.
 */
public final class MainPanel extends MainLayoutBase {
	private ClockWidget timePanel;
	private WeatherView forecastPanel;
	private TitleItemView toolbar;
	private UnlockDialView listPanel;
	private CalendarHeader calendarPanel;
	private ThemePreviewView previewPanel;
	private FrameLayout.LayoutParams timePanelParams;
	private FrameLayout.LayoutParams forecastParams;
	private FrameLayout.LayoutParams toolbarParams;
	private FrameLayout.LayoutParams listParams;
	private FrameLayout.LayoutParams calendarParams;
	private FrameLayout.LayoutParams previewParams;
	private FrameLayout.LayoutParams setupIconParams;
	ColorSettingView slidingPanel;
	ImageView setupIcon;
	FrameLayout.LayoutParams slidingParams;
	Animation slideOutAnimation;
	Animation slideInAnimation;
	boolean animating = false;

	public MainPanel(Context context) {
		super(context);
		// Only the first MainPanel created becomes ActionLauncher's container. Later instances
		// leave it in place.
		if (ActionLauncher.container == null) {
			ActionLauncher.container = this;
		}
		onStop();
	}

	@Override
	public final void buildViews() {
		ThemeColors.setThemeListener(this);
		// Loaded before any child is created, so views that read colorIndex get the saved colour.
		ThemeColors.colorIndex = ThemeSettingProvider
				.getColorIndex(getContext());
		timePanel = new ClockWidget(getContext());
		forecastPanel = new WeatherView(getContext());
		toolbar = new TitleItemView(getContext());
		listPanel = new UnlockDialView(getContext());
		calendarPanel = new CalendarHeader(getContext());
		slidingPanel = new ColorSettingView(getContext());
		previewPanel = new ThemePreviewView(getContext());
		// The clock and weather split the top 306 height units in half.
		timePanelParams = new FrameLayout.LayoutParams(
				ThemeConfig.screenWidth / 2,
				306 * ThemeConfig.screenHeight / 1280, Gravity.TOP | Gravity.LEFT);
		timePanel.setLayoutParams(timePanelParams);
		forecastParams = new FrameLayout.LayoutParams(
				ThemeConfig.screenWidth / 2, timePanelParams.height, Gravity.TOP | Gravity.RIGHT);
		forecastPanel.setLayoutParams(forecastParams);
		toolbarParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth,
				54 * ThemeConfig.screenHeight / 1280, Gravity.TOP | Gravity.LEFT);
		// The toolbar starts right under the 306-unit top band.
		toolbarParams.topMargin = timePanelParams.height;
		toolbar.setLayoutParams(toolbarParams);
		// listPanel must supply FrameLayout.LayoutParams, or this cast throws. The same holds for
		// calendarPanel, whose params CalendarHeader sets in its buildViews.
		listParams = (FrameLayout.LayoutParams) listPanel.getLayoutParams();
		listParams.height = 470 * ThemeConfig.screenHeight / 1280;
		// 306 + 54 = 360 units down on a 1280-high design.
		listParams.topMargin = toolbarParams.topMargin + toolbarParams.height;
		listPanel.setLayoutParams(listParams);
		calendarParams = (FrameLayout.LayoutParams) calendarPanel
				.getLayoutParams();
		// The calendar takes what is left: 1280 - 306 - 54 - 470 = 450 units. This matches
		// CalendarHeader's own 450, but rounding each term separately can leave a pixel of
		// difference on other heights.
		calendarParams.height = ThemeConfig.screenHeight
				- timePanelParams.height - toolbarParams.height
				- listParams.height;
		calendarPanel.setLayoutParams(calendarParams);
		slidingParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth,
				ThemeConfig.screenHeight, Gravity.TOP | Gravity.LEFT);
		// A topMargin equal to the full height puts the panel just below the screen.
		// PanelToggleListener treats a topMargin of 0 as open.
		slidingParams.topMargin = slidingParams.height;
		slidingPanel.setLayoutParams(slidingParams);
		previewParams = (FrameLayout.LayoutParams) previewPanel
				.getLayoutParams();
		// Places the glow preview's bottom edge on the toolbar's top edge.
		previewParams.topMargin = toolbarParams.topMargin
				- previewParams.height;
		previewPanel.setLayoutParams(previewParams);
		setupIcon = new ImageView(getContext());
		setupIcon.setImageResource(R.drawable.good_setting_up);
		setupIconParams = new FrameLayout.LayoutParams(
				124 * ThemeConfig.screenWidth / 720,
				42 * ThemeConfig.screenWidth / 720, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		FrameLayout layout = new FrameLayout(getContext());
		// This 110-unit bottom strip lies over the calendar card's bottom 110 units, just below
		// CalendarHeader's event line.
		layout.setLayoutParams(new FrameLayout.LayoutParams(
				ThemeConfig.screenWidth,
				110 * ThemeConfig.screenHeight / 1280, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		layout.addView(setupIcon, setupIconParams);
		layout.setOnClickListener(new PanelToggleListener(this));
		// Add order is draw and touch order. The setup strip comes after the sliding panel, so it
		// stays on top and clickable while the panel is open. The glow preview draws over
		// everything.
		addView(timePanel);
		addView(forecastPanel);
		addView(toolbar);
		addView(listPanel);
		addView(calendarPanel);
		addView(slidingPanel);
		addView(layout);
		addView(previewPanel);
		// Moves the panel up by one screen height, from below the screen to covering it. With
		// fill-after, it stays drawn at the end position when the animation stops.
		slideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
				-ThemeConfig.screenHeight);
		slideOutAnimation.setDuration(600L);
		slideOutAnimation.setFillEnabled(true);
		slideOutAnimation.setFillAfter(true);
		slideOutAnimation.setAnimationListener(new PanelOpenListener(this));
		// The reverse move, down by one screen height.
		slideInAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
				ThemeConfig.screenHeight);
		slideInAnimation.setDuration(600L);
		slideInAnimation.setFillEnabled(true);
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setAnimationListener(new PanelCloseListener(this));
	}

	@Override
	public final void updateTime() {
		// The null check covers calls after onDestroy has cleared timePanel.
		if (timePanel != null) {
			timePanel.refreshClockText();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Any topMargin above the screen height counts as open or mid-slide. Clearing the
		// animation first stops a fill-after offset from being added to the reset margin.
		if (slidingParams.topMargin < ThemeConfig.screenHeight) {
			slidingPanel.clearAnimation();
			slidingParams.topMargin = slidingParams.height;
			slidingPanel.setLayoutParams(slidingParams);
			setupIcon.setImageResource(R.drawable.good_setting_up);
			animating = false;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		timePanel = null;
		forecastPanel = null;
		toolbar = null;
		listPanel = null;
		calendarPanel = null;
		previewPanel = null;
		slidingPanel = null;
		setupIcon = null;
		ActionLauncher.dismiss();
	}
}

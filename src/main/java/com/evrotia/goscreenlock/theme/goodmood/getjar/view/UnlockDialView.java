/*
 * Builds the lock-screen dial: a draggable home slot in the centre and four corner slots, each
 * tagged with an Action, drawn over coloured corner bars. Every touch on a slot goes to onTouch,
 * which records the slot as touchedView and feeds the GestureDetector;
 * UnlockGestureListener.onScroll then moves the slot's LayoutParams and sets pendingAction once it
 * crosses a trigger line. On release or cancel, onTouch launches the touched slot's action if one
 * is pending and snaps every slot back. onResume and onPause start and stop the arrow pulses and
 * reset positions, and onMessage writes incoming counts and battery values into ThemeConfig before
 * refreshing the badges and battery row.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.IntentLauncher;

public final class UnlockDialView extends BaseItemView implements View.OnTouchListener {
	private TextView smsCountText;
	private TextView callCountText;
	private FrameLayout.LayoutParams leftArrowParams;
	private FrameLayout.LayoutParams rightArrowParams;
	private BatteryStatusView batteryView;

	private ImageView homeIcon;

	private ImageView smsIcon;

	private ImageView cameraIcon;

	private ImageView phoneIcon;

	private ImageView musicIcon;

	private ImageView leftArrow;
	/**
	 * Package-visible so ArrowRevealTask can show it; it starts GONE until that task runs.
	 */
	ImageView rightArrow;

	private View topLeftBar;
	private View topRightBar;
	private View bottomLeftBar;
	private View bottomRightBar;

	/**
	 * UnlockGestureListener reads and moves these slots and their params directly; each slot's tag
	 * holds the Action it launches.
	 */
	FrameLayout homeSlot;
	FrameLayout smsSlot;
	FrameLayout cameraSlot;
	FrameLayout phoneSlot;
	FrameLayout musicSlot;

	FrameLayout.LayoutParams homeParams;
	FrameLayout.LayoutParams smsParams;
	FrameLayout.LayoutParams cameraParams;
	FrameLayout.LayoutParams phoneParams;
	FrameLayout.LayoutParams musicParams;

	private FrameLayout.LayoutParams iconParams;
	private FrameLayout.LayoutParams batteryParams;

	private Handler handler;
	private Animation pulseAnimation;
	private Animation fadeOutAnimation;
	private Animation scaleAnimation;
	private AnimationSet exitAnimationSet;
	Animation arrowAnimation;

	private GestureDetector gestureDetector;

	/**
	 * Height of this view, not of the screen: 470/1280 of the screen height, e.g. 470 at 1280 or
	 * 705 at 1920.
	 */
	int screenHeight;
	/**
	 * The slot that received the latest touch event; its tag names the action to launch.
	 */
	View touchedView;
	/**
	 * True from start to end of the exit animation, as set by UnlockAnimationListener.
	 */
	boolean animating = false;
	/**
	 * -1 when nothing is armed; otherwise the code onScroll gives the dragged slot: 0 home, 1
	 * phone, 2 sms, 3 camera, 4 music.
	 */
	int pendingAction = -1;

	public UnlockDialView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(getContext(),
				new UnlockGestureListener(this));

		setFocusable(true);
		setClickable(true);
		setLongClickable(false);
		// With long press on, GestureDetector stops reporting moves after a long press, so holding
		// a slot still before dragging would block the drag.
		gestureDetector.setIsLongpressEnabled(false);

		// The slots are built in buildViews, so they must exist by this point or these calls fail.
		// Only the five slots get this listener, so every view reaching onTouch is a slot.
		homeSlot.setOnTouchListener(this);
		smsSlot.setOnTouchListener(this);
		cameraSlot.setOnTouchListener(this);
		phoneSlot.setOnTouchListener(this);
		musicSlot.setOnTouchListener(this);
	}

	@Override
	protected final void buildViews() {
		screenHeight = ThemeConfig.screenHeight * 470 / 1280;
		setLayoutParams(new FrameLayout.LayoutParams(ThemeConfig.screenWidth,
				screenHeight, Gravity.TOP | Gravity.LEFT));

		// Set up application icon layout params.
		int smallIconSize = ThemeConfig.screenWidth * 104 / 720;
		// All slot sizes scale from a 720-pixel-wide reference; at 720 wide the icon is 104
		// square, the home slot 164 by 200 and each corner slot 150 square.
		int mainSlotWidth = ThemeConfig.screenWidth * 164 / 720;
		int mainSlotHeight = ThemeConfig.screenWidth * 200 / 720;
		int cornerSlotSize = ThemeConfig.screenWidth * 150 / 720;

		iconParams = new FrameLayout.LayoutParams(smallIconSize, smallIconSize,
				Gravity.CENTER);

		homeParams = new FrameLayout.LayoutParams(mainSlotWidth,
				mainSlotHeight, (Gravity.TOP | Gravity.LEFT));

		smsParams = new FrameLayout.LayoutParams(cornerSlotSize,
				cornerSlotSize, (Gravity.TOP | Gravity.LEFT));

		cameraParams = new FrameLayout.LayoutParams(cornerSlotSize,
				cornerSlotSize, (Gravity.TOP | Gravity.LEFT));

		phoneParams = new FrameLayout.LayoutParams(cornerSlotSize,
				cornerSlotSize, (Gravity.BOTTOM | Gravity.LEFT));
		musicParams = new FrameLayout.LayoutParams(cornerSlotSize,
				cornerSlotSize, Gravity.TOP | Gravity.LEFT);

		// Centres the home slot: at 720 wide with screenHeight 470 the margins are 278 and 135.
		// Corner slots sit flush with the edges, e.g. sms top margin 320 and phone and music left
		// margin 570.
		homeParams.leftMargin = ThemeConfig.screenWidth / 2
				- homeParams.width / 2;
		homeParams.topMargin = screenHeight / 2 - homeParams.height / 2;

		smsParams.leftMargin = 0;
		smsParams.topMargin = screenHeight - smsParams.height;

		cameraParams.leftMargin = 0;
		cameraParams.topMargin = 0;

		phoneParams.leftMargin = ThemeConfig.screenWidth - phoneParams.width;
		phoneParams.topMargin = screenHeight - phoneParams.height;
		musicParams.leftMargin = ThemeConfig.screenWidth - musicParams.width;
		musicParams.topMargin = 0;

		homeIcon = new ImageView(getContext());
		homeIcon.setImageResource(R.drawable.good_unlock_none);

		smsIcon = new ImageView(getContext());
		smsIcon.setImageResource(R.drawable.good_unlock_sms);

		cameraIcon = new ImageView(getContext());
		cameraIcon.setImageResource(R.drawable.good_unlock_came);

		phoneIcon = new ImageView(getContext());
		phoneIcon.setImageResource(R.drawable.good_unlock_phone);

		musicIcon = new ImageView(getContext());
		musicIcon.setImageResource(R.drawable.good_unlock_music);

		homeSlot = new FrameLayout(getContext());
		smsSlot = new FrameLayout(getContext());
		cameraSlot = new FrameLayout(getContext());
		phoneSlot = new FrameLayout(getContext());
		musicSlot = new FrameLayout(getContext());

		// onTouch and UnlockAnimationListener cast these tags back to Action to decide what to
		// launch.
		homeSlot.setTag(Action.HOME);
		smsSlot.setTag(Action.MESSAGING);
		cameraSlot.setTag(Action.CAMERA);
		phoneSlot.setTag(Action.PHONE);
		musicSlot.setTag(Action.MUSIC);

		// All five icons share iconParams, which stays fixed; only each slot's own params change
		// while dragging.
		homeSlot.addView(homeIcon, iconParams);
		smsSlot.addView(smsIcon, iconParams);
		cameraSlot.addView(cameraIcon, iconParams);
		phoneSlot.addView(phoneIcon, iconParams);
		musicSlot.addView(musicIcon, iconParams);

		smsCountText = new TextView(getContext());
		smsCountText.setGravity(Gravity.TOP | Gravity.RIGHT);
		smsCountText.setTextColor(0xffffffff);
		smsCountText.setPadding(0, 5 * ThemeConfig.screenWidth / 720,
				5 * ThemeConfig.screenWidth / 720, 0);
		smsCountText.setTextSize(10.0f);
		// updateCounts fills this badge, leaving it empty while the count is zero.
		smsSlot.addView(smsCountText);

		callCountText = new TextView(getContext());
		callCountText.setGravity(Gravity.TOP | Gravity.RIGHT);
		callCountText.setTextColor(0xffffffff);
		callCountText.setPadding(0, 5 * ThemeConfig.screenWidth / 720,
				5 * ThemeConfig.screenWidth / 720, 0);
		callCountText.setTextSize(10.0f);
		phoneSlot.addView(callCountText);

		batteryView = new BatteryStatusView(this, getContext());
		batteryParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);
		// The battery row sits at the bottom centre of the home slot, so it travels with that slot
		// when dragged.
		homeSlot.addView(batteryView, batteryParams);

		leftArrow = new ImageView(getContext());
		leftArrow.setImageResource(R.drawable.good_unlock_left);
		rightArrow = new ImageView(getContext());
		rightArrow.setImageResource(R.drawable.good_unlock_right);
		rightArrow.setVisibility(View.GONE);

		// Both arrows are centred in the home slot in a square as wide as the slot, 164 pixels at
		// 720 wide.
		leftArrowParams = new FrameLayout.LayoutParams(mainSlotWidth,
				mainSlotWidth, Gravity.CENTER);
		rightArrowParams = new FrameLayout.LayoutParams(mainSlotWidth,
				mainSlotWidth, Gravity.CENTER);
		homeSlot.addView(leftArrow, leftArrowParams);
		homeSlot.addView(rightArrow, rightArrowParams);

		bottomLeftBar = new View(getContext());
		topLeftBar = new View(getContext());
		bottomRightBar = new View(getContext());
		topRightBar = new View(getContext());

		// Colours come from the current theme index; updateBackground repeats the same four lookups.
		topLeftBar.setBackgroundColor(ThemeColors.topLeftBarColors[ThemeColors.colorIndex]);
		topRightBar.setBackgroundColor(ThemeColors.topRightBarColors[ThemeColors.colorIndex]);
		bottomLeftBar.setBackgroundColor(ThemeColors.bottomLeftBarColors[ThemeColors.colorIndex]);
		bottomRightBar.setBackgroundColor(ThemeColors.bottomRightBarColors[ThemeColors.colorIndex]);

		// Bars are added before the slots, so the slots draw above them. Each bar is given the
		// same LayoutParams object as its corner slot, so margin changes made while dragging that
		// slot also move the bar at the next layout.
		this.addView(topLeftBar, cameraParams);
		this.addView(topRightBar, musicParams);
		this.addView(bottomLeftBar, smsParams);
		this.addView(bottomRightBar, phoneParams);

		this.addView(homeSlot, homeParams);
		this.addView(cameraSlot, cameraParams);
		this.addView(musicSlot, musicParams);
		this.addView(smsSlot, smsParams);
		this.addView(phoneSlot, phoneParams);

		// Created once on the thread building the views; onResume posts ArrowRevealTask through
		// it.
		if (handler == null) {
			handler = new Handler();
		}

		// Fades in over 1 s, then reverses and repeats forever until onPause clears it.
		pulseAnimation = new AlphaAnimation(0.0f, 1.0f);
		pulseAnimation.setDuration(1000);
		pulseAnimation.setFillEnabled(true);
		pulseAnimation.setFillAfter(true);
		pulseAnimation.setRepeatMode(Animation.REVERSE);
		pulseAnimation.setRepeatCount(Animation.INFINITE);

		// Same pulse as pulseAnimation but a separate instance for the right arrow, started by
		// ArrowRevealTask.
		arrowAnimation = new AlphaAnimation(0.0f, 1.0f);
		arrowAnimation.setDuration(1000);
		arrowAnimation.setFillEnabled(true);
		arrowAnimation.setFillAfter(true);
		arrowAnimation.setRepeatMode(Animation.REVERSE);
		arrowAnimation.setRepeatCount(Animation.INFINITE);

		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(600);
		fadeOutAnimation.setFillEnabled(true);
		fadeOutAnimation.setFillAfter(true);

		// Grows fivefold about the view's own centre over 600 ms, in step with the fade-out.
		scaleAnimation = new ScaleAnimation(1.0f, 5.0f, 1.0f, 5.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(600);
		scaleAnimation.setFillEnabled(true);
		scaleAnimation.setFillAfter(true);

		// false lets each child keep its own interpolator; the listener acts when the combined set
		// ends.
		exitAnimationSet = new AnimationSet(false);
		exitAnimationSet.addAnimation(fadeOutAnimation);
		exitAnimationSet.addAnimation(scaleAnimation);
		exitAnimationSet.setAnimationListener(new UnlockAnimationListener(this));
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// UnlockGestureListener reads touchedView to know which slot to move, so it must be set
		// before the detector runs below.
		if (v != touchedView) {
			touchedView = v;
		}

		if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP) {
			// Any pending value from 0 to 4 launches the touched slot's own tag rather than an
			// action looked up by the number; -1, left by a drag that never reached its trigger,
			// launches nothing.
			switch (pendingAction) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				if (touchedView != null) {
					ActionLauncher.launch(getContext(),
							(Action) touchedView.getTag());
				}

				break;

			default:
				break;
			}

			// Same resting positions as buildViews. The home slot moves on both axes, so both of
			// its margins reset.
			homeParams.leftMargin = ThemeConfig.screenWidth / 2
					- homeParams.width / 2;
			homeParams.topMargin = screenHeight / 2 - homeParams.height / 2;
			smsParams.leftMargin = 0;
			cameraParams.leftMargin = 0;
			phoneParams.leftMargin = ThemeConfig.screenWidth
					- phoneParams.width;
			musicParams.leftMargin = ThemeConfig.screenWidth
					- musicParams.width;

			homeSlot.setLayoutParams(homeParams);
			smsSlot.setLayoutParams(smsParams);
			cameraSlot.setLayoutParams(cameraParams);
			phoneSlot.setLayoutParams(phoneParams);
			musicSlot.setLayoutParams(musicParams);

			// Cleared so a later release cannot launch the same action again.
			pendingAction = -1;
		}

		// Runs after the release handling above. Because onDown returns true, this returns true
		// for ACTION_DOWN, which keeps the slot receiving the rest of the gesture.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public final void onResume() {
		animating = false;

		// Random suffix from 0 to 9: Math.random() is below 1, so the product is below 10 and the
		// int cast truncates.
		this.setBackgroundResource(IntentLauncher.getDrawableId(getContext(),
				"good_unlock_bg_" + (int) (Math.random() * 10.0)));

		super.onResume();
		// batteryState 1 or 3 shows the battery readout, and 3 also forces the level to 100.
		// onMessage uses the same rule.
		if (ThemeConfig.batteryState == 1) {
			updateBattery(true);
		} else if (ThemeConfig.batteryState == 3) {
			ThemeConfig.batteryLevel = 100;
			updateBattery(true);
		} else {
			updateBattery(false);
		}

		updateCounts();
		leftArrow.startAnimation(pulseAnimation);
		handler.postDelayed(new ArrowRevealTask(this), 1000);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Stops both endless pulses; onResume starts them again.
		leftArrow.clearAnimation();
		rightArrow.clearAnimation();

		// Same resets as the release path in onTouch, so a drag cut off by pausing does not leave
		// a slot displaced.
		homeParams.leftMargin = ThemeConfig.screenWidth / 2
				- homeParams.width / 2;
		homeParams.topMargin = screenHeight / 2 - homeParams.height / 2;
		smsParams.leftMargin = 0;
		cameraParams.leftMargin = 0;
		phoneParams.leftMargin = ThemeConfig.screenWidth - phoneParams.width;
		musicParams.leftMargin = ThemeConfig.screenWidth - musicParams.width;

		homeSlot.setLayoutParams(homeParams);
		smsSlot.setLayoutParams(smsParams);
		cameraSlot.setLayoutParams(cameraParams);
		phoneSlot.setLayoutParams(phoneParams);
		musicSlot.setLayoutParams(musicParams);

		// Cleared so a release arriving after the pause cannot launch an armed action.
		pendingAction = -1;
	}

	@Override
	public final void updateBackground() {
		super.updateBackground();
		topLeftBar.setBackgroundColor(ThemeColors.topLeftBarColors[ThemeColors.colorIndex]);
		topRightBar.setBackgroundColor(ThemeColors.topRightBarColors[ThemeColors.colorIndex]);
		bottomLeftBar.setBackgroundColor(ThemeColors.bottomLeftBarColors[ThemeColors.colorIndex]);
		bottomRightBar.setBackgroundColor(ThemeColors.bottomRightBarColors[ThemeColors.colorIndex]);

		// Picks a fresh random background each time, as onResume does.
		this.setBackgroundResource(IntentLauncher.getDrawableId(getContext(),
				"good_unlock_bg_" + (int) (Math.random() * 10.0)));
	}

	private void updateCounts() {
		if (smsCountText != null) {
			// Zero shows an empty badge; otherwise the count as text, e.g. 3 shows "3".
			smsCountText
					.setText(ThemeConfig.unreadSmsCount == 0 ? ""
							: ThemeConfig.unreadSmsCount + "");
		}

		if (callCountText != null) {
			callCountText.setText(ThemeConfig.missedCallCount == 0 ? ""
					: ThemeConfig.missedCallCount + "");
		}
	}

	private void updateBattery(boolean display) {
		if (batteryView != null) {
			// GONE takes the row out of the home slot's layout entirely instead of leaving blank
			// space.
			batteryView.setVisibility(display ? View.VISIBLE : View.GONE);

			// The text is refreshed even while hidden; level 0 shows nothing, and 57 shows "57%".
			batteryView.percentText
					.setText(ThemeConfig.batteryLevel == 0 ? "" : ThemeConfig.batteryLevel + "%");
		}
	}

	@Override
	public final void onMessage(Bundle bundle) {
		// The "type" key picks which ThemeConfig value the "param" int overwrites; an unknown type
		// changes nothing but the views below are still refreshed.
		String type = bundle.getString("type");

		if (type.equals("call")) {
			ThemeConfig.missedCallCount = bundle.getInt("param");
		} else if (type.equals("sms")) {
			ThemeConfig.unreadSmsCount = bundle.getInt("param");
		} else if (type.equals("batterylevel")) {
			ThemeConfig.batteryLevel = bundle.getInt("param");
		} else if (type.equals("batterystate")) {
			ThemeConfig.batteryState = bundle.getInt("param");
		}

		// Re-evaluated after every message, so a batterylevel message of 40 arriving while the
		// state is 3 is replaced by 100 again.
		if (ThemeConfig.batteryState == 1) {
			updateBattery(true);
		} else if (ThemeConfig.batteryState == 3) {
			ThemeConfig.batteryLevel = 100;
			updateBattery(true);
		} else {
			updateBattery(false);
		}

		updateCounts();
	}
}

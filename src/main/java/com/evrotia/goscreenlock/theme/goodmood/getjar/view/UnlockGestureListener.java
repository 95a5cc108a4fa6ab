/*
 * Turns scroll gestures on the dial's slots into drags that arm actions. UnlockDialView.onTouch
 * feeds each slot event to a GestureDetector holding this listener. onScroll moves the slot named
 * by owner.touchedView by editing its LayoutParams, keeps it inside the view, and sets
 * owner.pendingAction when the slot crosses its trigger. Launching and snapping back happen on
 * release in onTouch; apart from onDown, every other callback does nothing or returns false.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;

public final class UnlockGestureListener extends GestureDetector.SimpleOnGestureListener {
	final UnlockDialView owner;

	public UnlockGestureListener(UnlockDialView dialView) {
		owner = dialView;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		// Makes onTouch return true for ACTION_DOWN, which keeps the move and up events coming to
		// the slot.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2,
			float vX, float vY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent event) {
	}

	// Drags the touched slot and marks its action as pending once it passes the trigger line.
	@Override
	public final boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY) {
		// Deltas are measured from the down event, not from the previous scroll. The events are in
		// the slot's own coordinates, which move with it, so each delta is how far the slot lags
		// the finger. Adding a float to an int margin truncates toward zero.
		float deltaX = event2.getX() - event1.getX();
		float deltaY = event2.getY() - event1.getY();

		if (owner.touchedView != null) {
			// The home slot moves on both axes; the corner slots below move only horizontally.
			if (owner.touchedView == owner.homeSlot) {
				owner.homeParams.leftMargin += deltaX;
				owner.homeParams.topMargin += deltaY;

				// Clamps the slot fully inside the view: at 720 wide its left margin stays between
				// 0 and 556.
				if (owner.homeParams.leftMargin < 0) {
					owner.homeParams.leftMargin = 0;
				} else if (owner.homeParams.leftMargin > ThemeConfig.screenWidth - owner.homeParams.width) {
					owner.homeParams.leftMargin = ThemeConfig.screenWidth - owner.homeParams.width;
				}

				if (owner.homeParams.topMargin < 0) {
					owner.homeParams.topMargin = 0;
				} else if (owner.homeParams.topMargin > owner.screenHeight - owner.homeParams.height) {
					owner.homeParams.topMargin = owner.screenHeight - owner.homeParams.height;
				}

				// Pixel offset between the home slot's centre and the centre of the view.
				int dx = owner.getWidth() / 2 - owner.homeParams.leftMargin - owner.homeParams.width / 2;
				int dy = owner.screenHeight / 2 - owner.homeParams.topMargin	- owner.homeParams.height / 2;

				// Arms once the centre is more than a quarter of the screen width away, compared
				// squared to avoid a square root: at 720 wide the limit is 32400, so dx 150 and dy
				// 100 (32500) arm it.
				if (dx * dx + dy * dy 	> ThemeConfig.screenWidth * ThemeConfig.screenWidth / 16) {
					// Calls showImageSelector once per crossing; moving back inside resets to -1,
					// so crossing again calls it again.
					if (owner.pendingAction != 0) {
						ActionLauncher.showImageSelector(owner.getContext());
						owner.pendingAction = 0;
					}
				} else {
					owner.pendingAction = -1;
				}

				owner.homeSlot.setLayoutParams(owner.homeParams);
			} else if (owner.touchedView == owner.smsSlot) {
				owner.smsParams.leftMargin += deltaX;

				if (owner.smsParams.leftMargin < 0) {
					owner.smsParams.leftMargin = 0;
				} else if (owner.smsParams.leftMargin > ThemeConfig.screenWidth - owner.smsParams.width) {
					owner.smsParams.leftMargin = ThemeConfig.screenWidth - owner.smsParams.width;
				}

				// Triggers once the slot's right edge reaches the middle: at 720 wide with a
				// 150-pixel slot, from a left margin of 210.
				if (owner.smsParams.leftMargin + owner.smsParams.width >= ThemeConfig.screenWidth / 2) {
					if (owner.pendingAction != 2) {
						ActionLauncher.showImageSelector(owner.getContext());
						owner.pendingAction = 2;
					}
				} else {
					owner.pendingAction = -1;
				}

				owner.smsSlot.setLayoutParams(owner.smsParams);
			} else if (owner.touchedView == owner.cameraSlot) {
				owner.cameraParams.leftMargin += deltaX;

				if (owner.cameraParams.leftMargin < 0) {
					owner.cameraParams.leftMargin = 0;
				} else if (owner.cameraParams.leftMargin > ThemeConfig.screenWidth - owner.cameraParams.width) {
					owner.cameraParams.leftMargin = ThemeConfig.screenWidth - owner.cameraParams.width;
				}

				// Same rule as the sms slot, for the top-left camera slot.
				if (owner.cameraParams.leftMargin + owner.cameraParams.width >= ThemeConfig.screenWidth / 2) {
					if (owner.pendingAction != 3) {
						ActionLauncher.showImageSelector(owner.getContext());
						owner.pendingAction = 3;
					}
				} else {
					owner.pendingAction = -1;
				}

				owner.cameraSlot.setLayoutParams(owner.cameraParams);
			} else if (owner.touchedView == owner.phoneSlot) {
				owner.phoneParams.leftMargin += deltaX;

				if (owner.phoneParams.leftMargin < 0) {
					owner.phoneParams.leftMargin = 0;
				} else if (owner.phoneParams.leftMargin > ThemeConfig.screenWidth - owner.phoneParams.width) {
					owner.phoneParams.leftMargin = ThemeConfig.screenWidth - owner.phoneParams.width;
				}

				// Right-side slots trigger when their left edge reaches the middle: from the
				// resting 570 down to 360 at 720 wide, the same 210-pixel drag as the left-side
				// slots.
				if (owner.phoneParams.leftMargin <= ThemeConfig.screenWidth / 2) {
					if (owner.pendingAction != 1) {
						ActionLauncher.showImageSelector(owner.getContext());
						owner.pendingAction = 1;
					}
				} else {
					owner.pendingAction = -1;
				}

				owner.phoneSlot.setLayoutParams(owner.phoneParams);
			} else if (owner.touchedView == owner.musicSlot) {
				owner.musicParams.leftMargin += deltaX;

				if (owner.musicParams.leftMargin < 0) {
					owner.musicParams.leftMargin = 0;
				} else if (owner.musicParams.leftMargin > ThemeConfig.screenWidth - owner.musicParams.width) {
					owner.musicParams.leftMargin = ThemeConfig.screenWidth - owner.musicParams.width;
				}

				// Same rule as the phone slot, for the top-right music slot.
				if (owner.musicParams.leftMargin <= ThemeConfig.screenWidth / 2) {
					if (owner.pendingAction != 4) {
						ActionLauncher.showImageSelector(owner.getContext());
						owner.pendingAction = 4;
					}
				} else {
					owner.pendingAction = -1;
				}

				owner.musicSlot.setLayoutParams(owner.musicParams);
			}
		}

		// The scroll is consumed even when there is no touched slot.
		return true;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		return false;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent event) {
	}
}

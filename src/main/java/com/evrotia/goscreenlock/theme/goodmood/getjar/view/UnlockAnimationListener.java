/*
 * Follows the dial's exit animation: it marks the dial as animating when the animation starts and,
 * when it ends, launches the Action tagged on the slot last touched and then clears the flag.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;

final class UnlockAnimationListener implements Animation.AnimationListener {
	final UnlockDialView owner;

	UnlockAnimationListener(UnlockDialView dialView) {
		owner = dialView;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.animating = true;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Relies on onTouch having recorded touchedView before the animation ends.
		ActionLauncher.launch(owner.getContext(), (Action) owner.touchedView.getTag());
		owner.animating = false;
	}
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.view.View;

/**
 * Posted 1 s after onResume; shows the right arrow and starts its endless fade.
 */
final class ArrowRevealTask implements Runnable {
	final UnlockDialView owner;

	ArrowRevealTask(UnlockDialView unlockDialView) {
		owner = unlockDialView;
	}

	@Override
	public final void run() {
		owner.rightArrow.setVisibility(View.VISIBLE);
		owner.rightArrow.startAnimation(owner.arrowAnimation);
	}
}

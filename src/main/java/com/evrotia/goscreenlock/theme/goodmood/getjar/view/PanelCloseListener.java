/*
 * Finishes the owner's panel-close slide. It sets the owner's animating flag at start and clears
 * it again at the end. At the end it drops the animation and pushes the sliding panel down by its
 * own height through topMargin. It then swaps the setup icon to good_setting_up.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class PanelCloseListener implements Animation.AnimationListener {
	final MainPanel owner;
	
	PanelCloseListener(MainPanel panel) {
		owner = panel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.slidingPanel.clearAnimation();
        owner.slidingParams.topMargin = owner.slidingParams.height;
		owner.slidingPanel.setLayoutParams(owner.slidingParams);
        owner.setupIcon.setImageResource(R.drawable.good_setting_up);
        owner.animating = false;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.animating=true;
	}

}

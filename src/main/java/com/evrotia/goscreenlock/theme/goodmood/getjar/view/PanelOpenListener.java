/*
 * Mirrors the close listener for opening: at the end it puts the sliding panel back at topMargin
 * 0, shows good_setting_down and clears the owner's animating flag.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class PanelOpenListener implements Animation.AnimationListener {
	final MainPanel owner;
	
	PanelOpenListener(MainPanel panel) {
		owner = panel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.slidingPanel.clearAnimation();
		owner.slidingParams.topMargin = 0;
		owner.slidingPanel.setLayoutParams(owner.slidingParams);
		owner.setupIcon.setImageResource(R.drawable.good_setting_down);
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

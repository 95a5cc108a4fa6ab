/*
 * Toggles the colour panel when the setup strip is clicked. A panel with topMargin 0 slides down,
 * any other slides up, and clicks are ignored while MainPanel.animating is set.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.view.View;

final class PanelToggleListener implements android.view.View.OnClickListener {
	final MainPanel panel;

	PanelToggleListener(MainPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		if (!panel.animating) {
			if (panel.slidingParams.topMargin == 0) {
				panel.slidingPanel.startAnimation(panel.slideInAnimation);
			} else {
				panel.slidingPanel.startAnimation(panel.slideOutAnimation);
			}
			panel.invalidate();
		}
	}
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the minute tick and posts a RefreshTask, which moves the main panel's clock on.
 */
final class ThemePanel extends BroadcastReceiver {
	final MainLayoutBase mainPanel;

	ThemePanel(MainLayoutBase panel) {
		mainPanel = panel;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		mainPanel.post(new RefreshTask(this));
	}
}

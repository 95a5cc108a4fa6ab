package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Base of the main panel. onResume runs updateTime, and while the lock screen is shown (onResume to
 * onPause) each minute tick runs it through a ThemePanel.
 */
public abstract class MainLayoutBase extends BaseItemView {
	private final ThemePanel ticker = new ThemePanel(this);
	private boolean ticking = false;

	public MainLayoutBase(Context context) {
		super(context);
	}

	public abstract void updateTime();

	@Override
	public void onResume() {
		super.onResume();
		updateTime();
		if (!ticking) {
			getContext().registerReceiver(ticker, new IntentFilter(Intent.ACTION_TIME_TICK));
			ticking = true;
		}
	}

	@Override
	public void onPause() {
		if (ticking) {
			getContext().unregisterReceiver(ticker);
			ticking = false;
		}
		super.onPause();
	}
}

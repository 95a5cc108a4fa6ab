/*
 * Runnable that calls updateTime on the owning ThemePanel's mainPanel each time it runs.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

final class RefreshTask implements Runnable {
	final ThemePanel owner;

	RefreshTask(ThemePanel ticker) {
		owner = ticker;
	}

	@Override
	public final void run() {
		owner.mainPanel.updateTime();
	}
}

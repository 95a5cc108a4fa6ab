/*
 * Starts the lustre frame loop by asking the owner to post its first tick.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

final class ScheduleFrameTask implements Runnable {
	final ThemePreviewView owner;
	
	ScheduleFrameTask(ThemePreviewView view) {
		owner = view;
	}

	@Override
	public final void run() {
		owner.scheduleNextFrame();
	}
	

}

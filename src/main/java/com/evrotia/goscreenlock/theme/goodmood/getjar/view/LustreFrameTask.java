/*
 * Runs one animation tick: it advances the owner's LustreView and, while the owner stays active,
 * posts the next tick.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

final class LustreFrameTask implements Runnable {
	final ThemePreviewView owner;
	
	LustreFrameTask(ThemePreviewView v) {
		owner = v;
	}

	@Override
	public final void run() {
        if (owner.lustreView!=null)owner.lustreView.nextFrame();
        if (owner.active) owner.scheduleNextFrame();
	}

}

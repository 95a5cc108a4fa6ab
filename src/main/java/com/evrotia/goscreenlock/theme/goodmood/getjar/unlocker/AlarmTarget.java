/*
 * Fills the inherited list with alarm-clock apps as package and activity pairs, in order of
 * preference, each set to carry the LAUNCHER category.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

/**
 * The known alarm-clock apps: AOSP, Google and the common vendor clocks.
 */
final class AlarmTarget extends LaunchTarget {
	/**
	 * The no-argument LaunchTarget constructor leaves this object without a package or activity of
	 * its own; only its list holds targets.
	 */
	AlarmTarget() {
		list.add(new LaunchTarget("com.android.deskclock",
				"com.android.deskclock.DeskClock", true));
		// Google's clock uses the AOSP activity class name inside its own package.
		list.add(new LaunchTarget("com.google.android.deskclock",
				"com.android.deskclock.DeskClock", true));
		list.add(new LaunchTarget("com.android.alarmclock",
				"com.android.alarmclock.AlarmClock", true));
		list.add(new LaunchTarget("com.sec.android.app.clockpackage",
				"com.sec.android.app.clockpackage.ClockPackage", true));
		list.add(new LaunchTarget("com.htc.android.worldclock",
				"com.htc.android.worldclock.WorldClockTabControl", true));
		list.add(new LaunchTarget("com.motorola.blur.alarmclock",
				"com.motorola.blur.alarmclock.AlarmClock", true));
		list.add(new LaunchTarget("com.sonyericsson.organizer",
				"com.sonyericsson.organizer.Organizer_WorldClock", true));
		list.add(new LaunchTarget("com.lge.clock",
				"com.lge.clock.AlarmClockActivity", true));
	}
}

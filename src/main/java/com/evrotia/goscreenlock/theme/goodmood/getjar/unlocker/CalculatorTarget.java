/*
 * Fills the inherited list with calculator apps as package and activity pairs, in order of
 * preference, each set to carry the LAUNCHER category.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

/**
 * The known calculator apps: AOSP, Google and the common vendor calculators.
 */
final class CalculatorTarget extends LaunchTarget {
	CalculatorTarget() {
		list.add(new LaunchTarget("com.android.calculator2",
				"com.android.calculator2.Calculator", true));
		// Google's calculator uses the AOSP activity class name inside its own package.
		list.add(new LaunchTarget("com.google.android.calculator",
				"com.android.calculator2.Calculator", true));
		list.add(new LaunchTarget("com.sec.android.app.calculator",
				"com.sec.android.app.calculator.Calculator", true));
		list.add(new LaunchTarget("com.sec.android.app.popupcalculator",
				"com.sec.android.app.popupcalculator.Calculator", true));
		list.add(new LaunchTarget("com.htc.calculator",
				"com.htc.calculator.Calculator", true));
		list.add(new LaunchTarget("com.miui.calculator",
				"com.miui.calculator.cal.CalculatorActivity", true));
	}
}

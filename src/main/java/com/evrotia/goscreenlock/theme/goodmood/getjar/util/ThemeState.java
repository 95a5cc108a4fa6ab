package com.evrotia.goscreenlock.theme.goodmood.getjar.util;

/**
 * Whether the glow preview shows on resume: a tap turns it off until a "themepreview" message
 * turns it on again.
 */
public final class ThemeState {
	public static boolean lustreEnabled = true;
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

/**
 * What ActionLauncher.launch opens: an app the host knows by name, a prepared intent, or the
 * lock broadcast for GOLOCKER.
 */
public enum Action {
	PHONE, HOME, MESSAGING, CAMERA, BROWSER, GUI, MAPS, BATTERY, GOLOCKER, ALARM, CALENDAR,
	CALCULATOR, WEATHER, GALLERY, MUSIC, EMAIL, MARKET
}

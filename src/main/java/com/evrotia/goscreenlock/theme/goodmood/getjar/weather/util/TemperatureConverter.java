package com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util;

/** The weather server gives °F; this converts for the °C display. */
public final class TemperatureConverter {
	public static float toCelsius(float fahrenheit) {
		return (fahrenheit - 32) * 5 / 9;
	}
}

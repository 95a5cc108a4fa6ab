package com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;

/** The weather settings, kept with the theme's other settings. */
public final class WeatherPrefs {
	static SharedPreferences prefs(Context context) {
		return ThemeSettingProvider.prefs(context);
	}

	/** 0 follows the locale, 2 is °C, anything else °F. */
	public static int getTemperatureUnit(Context context) {
		return prefs(context).getInt("weather_unit", 0);
	}

	/** 1: the weather of the current location rather than the lock city. */
	public static int getCityDynamicSetting(Context context) {
		return prefs(context).getInt("weather_dynamic", 0);
	}

	public static int getCityNumber(Context context) {
		return prefs(context).getInt("weather_city_number", 1);
	}

	public static City getLockCity(Context context) {
		return new City(prefs(context).getString("weather_lock_city", "paris"));
	}

	/** The weather server's address; the default is a server on this machine (stubs/WeatherServer.java). */
	static String getServerUrl(Context context) {
		return prefs(context).getString("weather_server", "http://localhost:8765/");
	}

	public static final class City {
		private final String cityId;

		City(String cityId) {
			this.cityId = cityId;
		}

		public String getCityId() {
			return cityId;
		}
	}
}

/*
 * Holds one city's weather as plain fields with getters and setters, and is written whole through
 * Java serialization, so a bean and its nested list of day beans can go into a file or an Intent
 * extra. WeatherService fills the top bean with city id, name, type and three temperatures. Each
 * day bean in the list gets only a type.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city's weather as the server gives it (temperatures in °F), with the coming days in
 * weaterThemePreList. It travels in Bundles and is stored by WeatherLoader.
 */
public final class WeatherDataBean implements Serializable {
	/**
	 * Kept fixed so a stored file still deserializes after a compatible field change; when reading
	 * fails, WeatherLoader.load returns null instead.
	 */
	private static final long serialVersionUID = 1L;
	private String mCityId;
	private String mCityName;
	private int mWeatherType;
	/**
	 * Current, high and low stay in the server's °F; converting for display is left to whoever
	 * reads them.
	 */
	private float mWeatherCurrT;
	private float mWeatherHighT;
	private float mWeatherLowT;
	/**
	 * Day beans built by WeatherService carry only mWeatherType, so their city fields stay null
	 * and their temperatures 0. The list is null on any bean nobody set it on.
	 */
	private ArrayList<WeatherDataBean> weaterThemePreList;

	public String getmCityId() { return mCityId; }
	public void setmCityId(String cityId) { mCityId = cityId; }
	public String getmCityName() { return mCityName; }
	public void setmCityName(String cityName) { mCityName = cityName; }
	public int getmWeatherType() { return mWeatherType; }
	public void setmWeatherType(int type) { mWeatherType = type; }
	public float getmWeatherCurrT() { return mWeatherCurrT; }
	public void setmWeatherCurrT(float t) { mWeatherCurrT = t; }
	public float getmWeatherHighT() { return mWeatherHighT; }
	public void setmWeatherHighT(float t) { mWeatherHighT = t; }
	public float getmWeatherLowT() { return mWeatherLowT; }
	public void setmWeatherLowT(float t) { mWeatherLowT = t; }
	public ArrayList<WeatherDataBean> getWeaterThemePreList() { return weaterThemePreList; }
	public void setWeaterThemePreList(ArrayList<WeatherDataBean> list) { weaterThemePreList = list; }
}

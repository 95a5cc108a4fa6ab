/*
 * Turns weather broadcasts into a Bundle for the RootView. It reads the loose extras and chooses a
 * unit from WeatherPrefs through RootView.useCelsius. On the Celsius path it converts the
 * temperatures; otherwise it keeps the values as received and labels them °F. A serialized
 * WeatherDataBean that carries a forecast list replaces the loose values. The bean and the unit
 * label are packed with the rest, and only successful updates are dispatched.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherPrefs;

final class WeatherReceiver extends BroadcastReceiver
{
	final RootView rootView;

	WeatherReceiver(RootView rootView)
	{
		this.rootView = rootView;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{

		// Calling equals on the constant keeps a null action from throwing.
		if( "com.evrotia.goscreenlock.theme.goodmood.getjar.weatherdfilter".equals(intent.getAction()) )
		{

			String temperatureUnit = "";
			boolean succeeded = intent.getExtras().getBoolean("issucced");
			String message = intent.getExtras().getString("msg");
			String cityName = intent.getExtras().getString("cityname");
			int weatherType = intent.getExtras().getInt("type");
			float currTemp = intent.getExtras().getFloat("curr");
			float highTemp = intent.getExtras().getFloat("high");
			float lowTemp = intent.getExtras().getFloat("low");

			int unitSetting = WeatherPrefs.getTemperatureUnit(rootView.getContext());

			// 2 selects Celsius, 0 follows the locale (Celsius unless English)
			if( RootView.useCelsius(unitSetting) )
			{
				temperatureUnit = "\u00B0" + "C";
				// These conversions are discarded whenever a bean with a forecast list arrives,
				// because its values then replace them.
				currTemp = TemperatureConverter.toCelsius(currTemp);
				highTemp = TemperatureConverter.toCelsius(highTemp);
				lowTemp = TemperatureConverter.toCelsius(lowTemp);
			}
			else
			{
				temperatureUnit = "\u00B0" + "F";
			}

			WeatherDataBean bean = (WeatherDataBean)intent.getExtras().getSerializable("content");
			// A bean with a forecast list overrides the loose extras, converted by the same unit rule.
			if( bean != null && bean.getWeaterThemePreList()!=null )
			{
				if( RootView.useCelsius(unitSetting) )
				{
					// Converts the bean and each forecast entry in place, using the same unit
					// rule, before the top-level values are copied from the bean.
					RootView.convertTemperatures(bean);
					for( WeatherDataBean data : bean.getWeaterThemePreList() )
					{
						RootView.convertTemperatures(data);
					}
				}
				cityName = bean.getmCityName();
				weatherType = bean.getmWeatherType();
				currTemp = bean.getmWeatherCurrT();
				highTemp = bean.getmWeatherHighT();
				lowTemp = bean.getmWeatherLowT();

			}

			Bundle bundle = new Bundle();
			// The bean is forwarded as received, or as converted above, and may be null.
			bundle.putSerializable("content", bean);
			bundle.putBoolean("issucced", succeeded);

			bundle.putString("msg", message);
			bundle.putString("cityname", cityName);
			bundle.putInt("type", weatherType);
			bundle.putFloat("curr", currTemp);
			bundle.putFloat("high", highTemp);
			bundle.putFloat("low", lowTemp);
			bundle.putString("unit", temperatureUnit);
			// A failed update is dropped entirely, including its message.
			if( succeeded ) rootView.dispatchBundle(bundle);
		}
	}
}

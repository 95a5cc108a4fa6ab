package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherPrefs;

import java.util.Locale;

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

		// Only this action is handled, and it must carry extras, which are read without a null
		// check.
		if( "com.evrotia.goscreenlock.theme.goodmood.getjar.weatherdfilter".equals(intent.getAction()) )
		{

			String TemperatureUnit = "";
			boolean isSuced = intent.getExtras().getBoolean("issucced");
			String message = intent.getExtras().getString("msg");
			String mCityName =

			intent.getExtras().getString("cityname");
			int mWeatherType =

			intent.getExtras().getInt("type");
			float mWeatherCurrT =

			intent.getExtras().getFloat("curr");
			float mWeatherHighT =

			intent.getExtras().getFloat("high");
			float mWeatherLowT =

			intent.getExtras().getFloat("low");

			int index = WeatherPrefs.getTemperatureUnit(rootView.getContext());

			// 2 selects Celsius, 0 follows the locale (Celsius unless English)
			if( index == 2 || (index == 0 && Locale.getDefault().getLanguage().equalsIgnoreCase("en") != true) )
			{
				TemperatureUnit = "\u00B0" + "C";
				mWeatherCurrT = TemperatureConverter.toCelsius(mWeatherCurrT);
				mWeatherHighT = TemperatureConverter.toCelsius(mWeatherHighT);
				mWeatherLowT = TemperatureConverter.toCelsius(mWeatherLowT);
			}
			else
			{
				TemperatureUnit = "\u00B0" + "F";
			}

			WeatherDataBean bean = (WeatherDataBean)intent.getExtras().getSerializable("content");
			// A bean with a forecast list overrides the loose extras. Its conversion follows
			// RootView.useCelsius, which applies the same rule as the unit chosen above.
			if( bean != null && bean.getWeaterThemePreList()!=null )
			{
				if( RootView.useCelsius(index) )
				{
					RootView.convertTemperatures(bean);
					for( WeatherDataBean data : bean.getWeaterThemePreList() )
					{
						RootView.convertTemperatures(data);
					}
				}
				mCityName =

				bean.getmCityName();
				mWeatherType =

				bean.getmWeatherType();
				mWeatherCurrT =

				bean.getmWeatherCurrT();
				mWeatherHighT =

				bean.getmWeatherHighT();
				mWeatherLowT =

				bean.getmWeatherLowT();

			}

			Bundle bundle = new Bundle();
			// The bean goes out even when null; readers must allow for that.
			bundle.putSerializable("content", bean);
			bundle.putBoolean("issucced", isSuced);

			bundle.putString("msg", message);
			bundle.putString("cityname", mCityName);
			bundle.putInt("type", mWeatherType);
			bundle.putFloat("curr", mWeatherCurrT);
			bundle.putFloat("high", mWeatherHighT);
			bundle.putFloat("low", mWeatherLowT);
			bundle.putString("unit", TemperatureUnit);
			// Failed updates are dropped and nothing is dispatched.
			if( isSuced ) rootView.dispatchBundle(bundle);
		}
	}
}

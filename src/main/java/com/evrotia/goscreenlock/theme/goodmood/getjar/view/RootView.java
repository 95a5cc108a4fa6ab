package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.util.ActivityHelper;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.ScreenMetrics;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherLoader;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherPrefs;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherService;

import java.util.Locale;

public class RootView extends LinearLayout {
    private BroadcastReceiver weatherReceiver;

    public RootView(Context context) {
        super(context);
		init(context);
	}
	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		setOrientation(LinearLayout.VERTICAL);

		//初始化屏幕参数对象
		ScreenMetrics.init(context);
		//初始化广播接收器
		weatherReceiver = new WeatherReceiver(this);
		//注册广播接收器当成接收天气更新后的时候才进行天气的处理
		IntentFilter wfilter = new IntentFilter();
		wfilter.addAction("com.evrotia.goscreenlock.theme.goodmood.getjar.weatherdfilter");
		getContext().registerReceiver(weatherReceiver, wfilter);
	}

	public void onMonitor(Bundle msg){
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) {
				((ViewLifecycle) child).onMessage(msg);
			}
		}
	}
	public void onStart(Bundle intent) {
		if (intent != null) {
			ThemeConfig.typefaceRegular = Typeface.createFromAsset(
					getResources().getAssets(), "font/futurali.ttf");
			ThemeConfig.typefaceBold = Typeface.createFromAsset(
					getResources().getAssets(), "font/littledays.ttf");
			// set datetime visible flag, true for visible, false for hiding			
			ThemeConfig.displayDate = intent.getBoolean("isdisplaydate");
			// default date format pattern
			if ("default".equals(intent.getString("dateformat"))) {
				ThemeConfig.dateFormatPattern = "MMMM dd";
			} else {
				ThemeConfig.dateFormatPattern = intent.getString("dateformat");
			}
			// set locker sound flags
			ThemeConfig.lockSoundEnabled = intent.getBoolean("islocksound");
			ThemeConfig.unlockSoundEnabled = intent.getBoolean("isunlocksound");
			// set vibration flag
			ThemeConfig.vibrateEnabled = intent.getBoolean("isquake");
			// set 24-hour clock mode
			ThemeConfig.time24 = intent.getInt("istime24");
			// call & sms settings
			ThemeConfig.missedCallCount = intent.getInt("call");
			ThemeConfig.unreadSmsCount = intent.getInt("sms");
			// set full screen mode
			ThemeConfig.fullScreen = intent.getBoolean("isfullscreen");
			// set battery flag
			ThemeConfig.batteryState = intent.getInt("batterystate");
			ThemeConfig.batteryLevel = intent.getInt("batterylevel");
			// get screen size
			ThemeConfig.screenWidth = ScreenMetrics.screenWidth;
			if (ThemeConfig.fullScreen) {
				ThemeConfig.screenHeight = ScreenMetrics.screenHeight;
			} else {
				ThemeConfig.screenHeight = ScreenMetrics.screenHeight - ScreenMetrics.statusBarHeight;
			}
			// add main panel
			addView(new MainPanel(getContext()), new LayoutParams(
					ThemeConfig.screenWidth, ThemeConfig.screenHeight));
			int count = getChildCount();         
			for (int i = 0; i < count; i++) { 
				View child = getChildAt(i);
				if (child instanceof ViewLifecycle) { 
					((ViewLifecycle) child).onCreate(intent);
				}
			}
			//设置主题背景为空。
			if (intent.getInt("lockbg") != 0)
			{
			    setBackgroundDrawable(null);
			}
			if (!intent.getBoolean("isweatherserviceopened"))
			{
				WeatherDataBean value = new WeatherLoader(getContext()).load();
				if (value != null)
				{
					String cityname = value.getmCityName();
					int type = value.getmWeatherType();
					float curr = value.getmWeatherCurrT();
					float high = value.getmWeatherHighT();
					float low = value.getmWeatherLowT();
					String unit = "°F";							
					int tunit = WeatherPrefs.getTemperatureUnit(getContext());
					//判断当前的温度单位是否是摄氏度
					if (useCelsius(tunit))
					{
						unit = "°C";
						curr = TemperatureConverter.toCelsius(curr);
						high = TemperatureConverter.toCelsius(high);
						low = TemperatureConverter.toCelsius(low);
					}
					//当设置的单位是摄氏度时
					if (value.getWeaterThemePreList() != null && useCelsius(tunit))
					{
						for (WeatherDataBean dataBean : value.getWeaterThemePreList())
						{
							convertTemperatures(dataBean);
						}
					}
					Bundle weaterinfo = new Bundle();
					weaterinfo.putSerializable("content", value);
					weaterinfo.putBoolean("issucced", true);
					weaterinfo.putString("msg", "");
					weaterinfo.putString("cityname", cityname);
					weaterinfo.putInt("type", type);
					weaterinfo.putFloat("curr", curr);
					weaterinfo.putFloat("high", high);
					weaterinfo.putFloat("low", low);
					weaterinfo.putString("unit", unit);
					boolean dynamicCity = WeatherPrefs.getCityDynamicSetting(getContext()) == 1;
					boolean hasCities = WeatherPrefs.getCityNumber(getContext()) > 0;
					
					//锁屏取消了动态显示的时候
					if (!dynamicCity)
					{
						String cityId = WeatherPrefs.getLockCity(getContext()).getCityId();
						if (cityId.equalsIgnoreCase(value.getmCityId()))
						{
							dispatchBundle(weaterinfo);
						}
					} else {
						if (!hasCities)
						{
							dispatchBundle(weaterinfo);
						}
					}
				}
				Intent who = new Intent();
				who.setClass(getContext(), WeatherService.class);
				getContext().startService(who);
			} else {
				String cityname = intent.getString("cityname");
				int type = intent.getInt("weathertype");
				float currtemperature = intent.getFloat("currtemperature");
				float high = intent.getFloat("hightemperature");
				float low = intent.getFloat("lowtemperature");	
				String unit = "°F";
				int tunit = WeatherPrefs.getTemperatureUnit(getContext());
				//判断当前的温度单位是否是摄氏度
				if (useCelsius(tunit))
				{
					unit = "°C";
					currtemperature = TemperatureConverter.toCelsius(currtemperature);
					high = TemperatureConverter.toCelsius(high);
					low = TemperatureConverter.toCelsius(low);
				}

				Bundle weaterinfo = new Bundle();
				weaterinfo.putString("cityname", cityname);
				weaterinfo.putInt("type", type);
				weaterinfo.putFloat("curr", currtemperature);
				weaterinfo.putFloat("high", high);
				weaterinfo.putFloat("low", low);
				weaterinfo.putString("unit", unit);
				dispatchBundle(weaterinfo);
			}
		}		
	}
	
	static void convertTemperatures(WeatherDataBean dataBean)
	{
		if (dataBean != null)
		{
			dataBean.setmWeatherCurrT(TemperatureConverter.toCelsius(dataBean.getmWeatherCurrT()));
			dataBean.setmWeatherHighT(TemperatureConverter.toCelsius(dataBean.getmWeatherHighT()));
			dataBean.setmWeatherLowT(TemperatureConverter.toCelsius(dataBean.getmWeatherLowT()));
		}
	}
	
	static boolean useCelsius(int setting) {
        return (setting == 2 || (setting == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en")));
	}

	public void onResume() {
		int count = getChildCount();         
		for (int i = 0; i < count; i++) { 
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) { 
				((ViewLifecycle) child).onResume();
			}
		}
	}

	public void onPause() {
		//当锁屏被激活，就更新天气的数据。
		reflushWeatherInfo(false);	
		int count = getChildCount(); 
		for (int i = 0; i < count; i++) { 
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) { 
				((ViewLifecycle) child).onPause();
			}
		}
	}

	public void onStop() {
		int count = getChildCount(); 
		for (int i = 0; i < count; i++) { 
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) { 
				((ViewLifecycle) child).onStop();
			}
		}

	}

	public void onDestroy() {
		ThemeConfig.typefaceRegular = null;
		ThemeConfig.typefaceBold = null;
		ActivityHelper.getInstance().release();
		getContext().unregisterReceiver(weatherReceiver);
		Intent who = new Intent();
		who.setClass(getContext(), WeatherService.class);
		getContext().stopService(who);
		int count = getChildCount();         
		for (int i = 0; i < count; i++) { 
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) { 
				((ViewLifecycle) child).onDestroy();
			}
		}		
	}
	
	void dispatchBundle(Bundle msg)
	{
		int count = getChildCount();         
		for (int i = 0; i < count; i++) { 
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) { 
				((ViewLifecycle) child).onPreviewData(msg);
			}
		}	
	}
	
	/*
	 * 更新天气数据
	 */
	public void reflushWeatherInfo(boolean flag){
		Intent intent = new Intent(
				"com.evrotia.goscreenlock.theme.goodmood.getjar.weatherreflush");
		Bundle weather_info = new Bundle();
		weather_info.putBoolean("weather_isforce_reflush", flag);	
		intent.putExtras(weather_info);
		getContext().sendBroadcast(intent);
	}
}

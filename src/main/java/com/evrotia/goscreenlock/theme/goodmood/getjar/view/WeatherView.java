/*
 * Shows current weather from a preview bundle. buildViews places a WeatherPanel and a LocationView
 * in this frame. onPreviewData writes the temperature text, city name, main icon and page
 * background chosen by the weather type code. It then sets up to three forecast icons in the
 * panel's cloud row.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util.WeatherDataBean;

import java.util.ArrayList;

/**
 * Weather page with a status panel filling the view and a location bar along the bottom.
 * onPreviewData fills both from a bundle.
 */
public final class WeatherView extends BaseItemView {
	private WeatherPanel statusPanel;
	private LocationView locationView;
	private FrameLayout.LayoutParams locationParams;
	
	public WeatherView(Context context) {
		super(context);
	}

	@Override
	public final void buildViews() {
		//Initialize layout
		
		this.setBackgroundResource(R.drawable.good_sunny_bg);

		statusPanel = new WeatherPanel(this, getContext());
		locationView = new LocationView(this, getContext());
		
		//LayoutParams
		locationParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, ThemeConfig.screenWidth * 40 / 720, Gravity.CENTER | Gravity.BOTTOM);
		// The bar is 40 pixels per 720 of screen width tall (60 at 1080) and pinned to the bottom;
		// padding the panel by that height keeps its content above the bar.
		statusPanel.setPadding(0, 0, 0, locationParams.height);
		
		addView(statusPanel);
		addView(locationView, locationParams);
	}

	@Override
	public final void onPreviewData(Bundle bundle) {
		// A null bundle leaves every view unchanged.
		if (bundle != null) {
			// The float is truncated toward zero, so 23.7 with unit "°C" shows "23°C".
			int currTemp = (int) bundle.getFloat("curr");
			String unit = bundle.getString("unit");
			if(statusPanel != null && statusPanel.temperatureRow != null && statusPanel.temperatureRow.temperatureText != null) {
				statusPanel.temperatureRow.temperatureText.setText(currTemp + unit);
			}

			String cityName = bundle.getString("cityname");
			if(locationView != null) {
				// Forces the bar visible and replaces the N/A placeholder with the city name.
				locationView.setVisibility(View.VISIBLE);
				locationView.locationText.setText(cityName);
			}

			int weatherType = bundle.getInt("type");
			if(statusPanel != null && statusPanel.temperatureRow != null && statusPanel.temperatureRow.sunIcon != null) {
				ImageView iconView = statusPanel.temperatureRow.sunIcon;
				// Codes 3 to 8 pick a matching icon; any other code, including a missing type that
				// Bundle.getInt reads as 0, keeps the sunny icon.
				int icon = R.drawable.good_sunny;
				switch (weatherType) {
				case 7:
					icon = R.drawable.good_rainy;
					break;
				case 8:
					icon = R.drawable.good_thunderstorm;
					break;
				case 3:
					icon = R.drawable.good_cloudy;
					break;
				case 4:
					icon = R.drawable.good_overcast;
					break;
				case 5:
					icon = R.drawable.good_snowy;
					break;
				case 6:
					icon = R.drawable.good_fog;
					break;
				default:
					break;
				}
				iconView.setImageResource(icon);
			}
			// The background follows the same codes; 2 and every unlisted code give the sunny
			// background.
			int res = R.drawable.good_sunny_bg;
			switch (weatherType) {
			case 2:
				res = R.drawable.good_sunny_bg;
				break;
			case 7:
				res = R.drawable.good_rainy_bg;
				break;
			case 8:
				res = R.drawable.good_thunderstorm_bg;
				break;
			case 3:
				res = R.drawable.good_cloudy_bg;
				break;
			case 4:
				res = R.drawable.good_overcast_bg;
				break;
			case 5:
				res = R.drawable.good_snowy_bg;
				break;
			case 6:
				res = R.drawable.good_fog_bg;
				break;
			default:
				break;
			}
			setBackgroundResource(res);

			// Forecast entries come from the content bean's list and fill the left, middle and
			// right icons in order; a null entry or a shorter list leaves the remaining icons
			// unchanged.
			WeatherDataBean contentBean = (WeatherDataBean) bundle.getSerializable("content");
			if (contentBean != null) {
				ArrayList<WeatherDataBean> beans = contentBean.getWeaterThemePreList();
				if (beans != null) {
					int len = beans.size();
					// Caps the count at 3, so 5 entries fill all three icons and 2 entries fill
					// only left and middle.
					int shown = len > 3 ? 3 : len;
					for (int i = 0 ; i < shown ; i++) {
						WeatherDataBean bean = beans.get(i);
						if (bean != null) {
							int dayType = bean.getmWeatherType();
							if (statusPanel != null && statusPanel.cloudRow != null) {
								if (i == 0) {
									statusPanel.cloudRow.cloudIconLeft.setImageResource(WeatherIconMapper.iconForCode(dayType));
								} else if (i == 1) {
									statusPanel.cloudRow.cloudIconMiddle.setImageResource(WeatherIconMapper.iconForCode(dayType));
								} else if (i == 2) {
									statusPanel.cloudRow.cloudIconRight.setImageResource(WeatherIconMapper.iconForCode(dayType));
								}
							}
						}
					}
				}
			}
		}
	}
}

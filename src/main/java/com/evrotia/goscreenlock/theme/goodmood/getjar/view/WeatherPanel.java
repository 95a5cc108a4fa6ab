/*
 * Stacks a TemperatureRow above a CloudIconRow and centres them, with 20 design units between the
 * two rows.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.view.Gravity;

final class WeatherPanel extends ThemedLinearLayout {
	CloudIconRow cloudRow;
	TemperatureRow temperatureRow;
	final WeatherView owner;

	public WeatherPanel(WeatherView weatherView, Context context) {
		super(context);
		owner = weatherView;
		setGravity(Gravity.CENTER);
	}

	@Override
	protected final void buildViews() {
		temperatureRow = new TemperatureRow(owner, getContext());
		addView(temperatureRow);
		cloudRow = new CloudIconRow(owner, getContext());
		// The top padding makes the gap: 20 * 1080 / 720 = 30 px on a 1080-wide screen.
		cloudRow.setPadding(0, 20 * ThemeConfig.screenWidth / 720, 0, 0);
		addView(cloudRow);
	}
}

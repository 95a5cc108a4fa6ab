/*
 * Builds a centred horizontal row: a 104-unit sun icon, a 20-unit gap, then a white temperature
 * label that always shows "60°F".
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class TemperatureRow extends ThemedLinearLayout {
	private LayoutParams sunParams;
	ImageView sunIcon;
	TextView temperatureText;
	final WeatherView owner;

	public TemperatureRow(WeatherView weatherView, Context context) {
		super(context);
		owner = weatherView;
	}

	/**
	 * Runs from the ThemedLinearLayout constructor, before owner is assigned, so it must not read
	 * owner.
	 */
	@Override
	protected final void buildViews() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		temperatureText = new TextView(getContext());
		temperatureText.setTypeface(ThemeConfig.typefaceRegular);
		temperatureText.setText("60°F");
		temperatureText.setTextColor(0xffffffff);
		// setTextSize(float) takes scaled pixels. With the default textScale of 10, this is 30 sp.
		temperatureText.setTextSize(textScale * 3F);
		sunParams = new LinearLayout.LayoutParams(
				104 * ThemeConfig.screenWidth / 720, 104
						* ThemeConfig.screenWidth / 720);
		sunParams.gravity = Gravity.CENTER;
		sunParams.rightMargin = 20 * ThemeConfig.screenWidth / 720;
		sunIcon = new ImageView(getContext());
		sunIcon.setImageResource(R.drawable.good_sunny);
		sunIcon.setLayoutParams(sunParams);
		// Add order sets the left-to-right order, so the icon comes before the text.
		addView(sunIcon);
		addView(temperatureText);
	}
}

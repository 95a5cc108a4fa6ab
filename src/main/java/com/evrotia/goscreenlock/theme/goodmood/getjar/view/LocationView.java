/*
 * Bottom bar of the weather page: a location icon and a single-line city label, centred on a
 * translucent black strip. WeatherView creates it and later writes the city into locationText from
 * onPreviewData.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class LocationView extends ThemedLinearLayout {
	final WeatherView parent;
	TextView locationText;
	
	private ImageView locationIcon;
	private LinearLayout.LayoutParams iconParams;

	public LocationView(WeatherView weatherView, Context context) {
		super(context);
		parent = weatherView;
	}

	@Override
	protected final void buildViews() {
		//Initialize layout
		this.setBackgroundColor(0x33000000);
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER);
		// Build location text view.
		locationText = new TextView(getContext());
		locationText.setTypeface(ThemeConfig.typefaceRegular);
		locationText.setTextColor(0xffffffff);
		// Placeholder until onPreviewData supplies a city.
		locationText.setText("N/A");
		locationText.setTextSize(textScale);
		locationText.setSingleLine(true);
		// A marquee only scrolls while the TextView is focused or selected, which is why the focus
		// flags follow; a repeat limit of -1 keeps it scrolling indefinitely.
		locationText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		locationText.setMarqueeRepeatLimit(-1);
		locationText.setHorizontallyScrolling(true);
		locationText.setFocusable(true);
		locationText.setFocusableInTouchMode(true);
		
		// Scaled from a 720-wide reference, so at screenWidth 1080 the icon is 33 by 42 with a
		// 12-pixel right margin.
		iconParams = new LinearLayout.LayoutParams(ThemeConfig.screenWidth * 22 / 720, ThemeConfig.screenWidth * 28 / 720);
		iconParams.gravity = Gravity.CENTER_VERTICAL;
		iconParams.rightMargin = ThemeConfig.screenWidth * 8 / 720;
		
		locationIcon = new ImageView(getContext());
		locationIcon.setImageResource(R.drawable.lustre_location);
		locationIcon.setLayoutParams(iconParams);
		// Icon is added before the text, so it sits to the left of the city name.
		addView(locationIcon);
		addView(locationText);
	}
}

/*
 * Builds a centred horizontal row of three identical small cloud icons. Each icon is 46 design
 * units square, with 10 units of margin on each side.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class CloudIconRow extends ThemedLinearLayout {
	/**
	 * One LayoutParams object is shared by all three icons, so a change to it resizes all of them.
	 */
	private LayoutParams iconParams;
	ImageView cloudIconLeft;
	ImageView cloudIconMiddle;
	ImageView cloudIconRight;
	final WeatherView owner;

	public CloudIconRow(WeatherView weatherView, Context context) {
		super(context);
		owner = weatherView;
	}

	/**
	 * Runs from the ThemedLinearLayout constructor, before owner is assigned, so it must not read
	 * owner. The row is 3 * (46 + 20) = 198 units wide.
	 */
	@Override
	protected final void buildViews() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Sizes use a 720-wide design unit and multiply before dividing: 46 * 1080 / 720 = 69 px.
		iconParams = new LayoutParams(46 * ThemeConfig.screenWidth / 720, 46
				* ThemeConfig.screenWidth / 720);
		iconParams.gravity = Gravity.CENTER;
		iconParams.leftMargin = 10 * ThemeConfig.screenWidth / 720;
		iconParams.rightMargin = 10 * ThemeConfig.screenWidth / 720;
		cloudIconLeft = new ImageView(getContext());
		cloudIconLeft.setImageResource(R.drawable.good_little_cloudy);
		cloudIconLeft.setLayoutParams(iconParams);
		addView(cloudIconLeft);
		cloudIconMiddle = new ImageView(getContext());
		cloudIconMiddle.setImageResource(R.drawable.good_little_cloudy);
		cloudIconMiddle.setLayoutParams(iconParams);
		addView(cloudIconMiddle);
		cloudIconRight = new ImageView(getContext());
		cloudIconRight.setImageResource(R.drawable.good_little_cloudy);
		cloudIconRight.setLayoutParams(iconParams);
		addView(cloudIconRight);
	}
}

/*
 * Horizontal row for the dial's battery readout: a charging icon followed by a percentage label,
 * centred vertically. UnlockDialView adds it to the home slot and sets its visibility and
 * percentText itself, so this class only builds the two child views.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class BatteryStatusView extends ThemedLinearLayout {
	final UnlockDialView parent;
	TextView percentText;

	private ImageView chargingIcon;
	private LinearLayout.LayoutParams chargingParams;

	public BatteryStatusView(UnlockDialView dialView, Context context) {
		super(context);
		parent = dialView;
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
	}

	@Override
	protected final void buildViews() {
		// Build new views.
		percentText = new TextView(getContext());
		percentText.setTypeface(ThemeConfig.typefaceRegular);
		percentText.setTextColor(0xffffffff);
		percentText.setTextSize(13.0f);
		
		//LayoutParams
		chargingParams = new LinearLayout.LayoutParams(ThemeConfig.screenWidth * 16 / 720, ThemeConfig.screenWidth * 20 / 720);
		// These params scale from a 720-pixel-wide reference: at screenWidth 1080 the icon box is
		// 24 by 30 with a 12-pixel right margin, and integer division drops any remainder.
		chargingParams.gravity = Gravity.CENTER_VERTICAL;
		chargingParams.rightMargin = ThemeConfig.screenWidth * 8 / 720;
		chargingIcon = new ImageView(getContext());
		chargingIcon.setImageResource(R.drawable.good_charging);
		
		addView(chargingIcon, chargingParams);
		addView(percentText);
	}
}

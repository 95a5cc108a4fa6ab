/*
 * Builds the colour palette block for the colour settings screen: a white title and two rows that
 * hold swatches 0–1 and 2–3. Each swatch gets the owning ColorSettingView, so a tap on any swatch
 * reaches the shared colour state. All sizes scale from a 720×1280 reference screen.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

final class ColorPalettePanel extends ThemedLinearLayout {
	final ColorSettingView owner;
	private TextView title;
	private ThemedLinearLayout rowFirst;
	private ThemedLinearLayout rowSecond;
	private ColorSwatchView swatch0;
	private ColorSwatchView swatch1;
	private ColorSwatchView swatch2;
	private ColorSwatchView swatch3;
	/**
	 * title and both rows are read right after super(context), so buildViews must already have
	 * assigned them during superclass construction. Giving these fields initializers would reset
	 * them once super(context) returns.
	 */
	public ColorPalettePanel(ColorSettingView owner, Context context) {
		super(context);
		this.owner = owner;
		setPadding(20 * ThemeConfig.screenWidth / 720, 0,0, 0);
		addView(title);
		addView(rowFirst);
		addView(rowSecond);
	}

	@Override
	protected final void buildViews() {
		title = new TextView(getContext());
		title.setText(R.string.good_color_title);
		title.setTypeface(ThemeConfig.typefaceRegular);
		title.setTextColor(Color.WHITE);
		title.setTextSize(textScale * 2.0F);
		// One params object is shared by all four swatches, so any later change to it affects
		// every swatch. At 1280 px high, each swatch slot is 206×206.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				206 * ThemeConfig.screenHeight / 1280,
				206 * ThemeConfig.screenHeight / 1280);
		int width = 170 * ThemeConfig.screenWidth / 720;
		// Centres each swatch in a 340 px slot at 720 px wide: half-width 170 minus half the
		// swatch 103 gives 67. Then 67 + 206 + 67 = 340.
		params.leftMargin = width - params.width / 2;
		params.rightMargin = params.leftMargin;
		swatch0 = new ColorSwatchView(owner, getContext(), 0);
		swatch1 = new ColorSwatchView(owner, getContext(), 1);
		swatch2 = new ColorSwatchView(owner, getContext(), 2);
		swatch3 = new ColorSwatchView(owner, getContext(), 3);
		rowFirst = new HeaderRow(this,getContext());
		rowFirst.addView(swatch0, params);
		rowFirst.addView(swatch1, params);
		rowSecond = new FooterRow(this,getContext());
		rowSecond.addView(swatch2, params);
		rowSecond.addView(swatch3, params);
	}

}

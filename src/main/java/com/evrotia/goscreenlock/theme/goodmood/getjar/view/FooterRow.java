package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;

final class FooterRow extends ThemedLinearLayout {
	final ColorPalettePanel parent;

	FooterRow(ColorPalettePanel panel, Context context) {
		super(context);
		parent = panel;
	}

	@Override
	protected final void buildViews() {
		setOrientation(HORIZONTAL);
	}
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;

final class HeaderRow  extends ThemedLinearLayout {
	
	final ColorPalettePanel parent;

	HeaderRow(ColorPalettePanel panel, Context context) {
		super(context);
		parent = panel;
	}

	@Override
	protected final void buildViews() {
		setOrientation(HORIZONTAL);
	}

}

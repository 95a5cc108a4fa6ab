/*
 * Builds the colour settings screen by stacking three child panels over the good_setting_bg
 * drawable. It passes itself to NotePanel and ColorPalettePanel, and each swatch inside the
 * palette keeps it as its owner.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

public final class ColorSettingView extends ThemedLinearLayout {
	private NotePanel notePanel;
	private LustreSwitchPanel switchPanel;
	private ColorPalettePanel palettePanel;
	private LinearLayout.LayoutParams noteParams;
	private LinearLayout.LayoutParams paletteParams;

	public ColorSettingView(Context context) {
		super(context);
	}

	/**
	 * Children stack in display order: lustre switch, mood panel, then the colour palette.
	 */
	@Override
	protected final void buildViews() {
		switchPanel = new LustreSwitchPanel(getContext());
		addView(switchPanel);
		notePanel = new NotePanel(this,getContext());
		// Both panels wrap their content, so their size comes from their own padding and children.
		noteParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		notePanel.setLayoutParams(noteParams);
		addView(notePanel);
		palettePanel = new ColorPalettePanel(this,getContext());
		paletteParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		palettePanel.setLayoutParams(paletteParams);
		addView(palettePanel);
		setBackgroundResource(R.drawable.good_setting_bg);
	}

}

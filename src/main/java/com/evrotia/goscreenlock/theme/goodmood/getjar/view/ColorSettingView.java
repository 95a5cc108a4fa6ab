package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

public final class ColorSettingView extends ThemedLinearLayout {
	private NotePanel settingsItem;
	private LustreSwitchPanel headerView;
	private ColorPalettePanel palettePanel;
	private LinearLayout.LayoutParams itemParams;
	private LinearLayout.LayoutParams paletteParams;

	public ColorSettingView(Context context) {
		super(context);
	}

	/**
	 * Children stack in display order: lustre switch, mood panel, then the colour palette.
	 */
	@Override
	protected final void buildViews() {
		headerView = new LustreSwitchPanel(getContext());
		addView(headerView);
		settingsItem = new NotePanel(this,getContext());
		itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		settingsItem.setLayoutParams(itemParams);
		addView(settingsItem);
		palettePanel = new ColorPalettePanel(this,getContext());
		paletteParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		palettePanel.setLayoutParams(paletteParams);
		addView(palettePanel);
		setBackgroundResource(R.drawable.good_setting_bg);
	}

}

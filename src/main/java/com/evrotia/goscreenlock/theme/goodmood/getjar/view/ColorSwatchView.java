/*
 * Draws one selectable colour tile: the good_color_<index> image, with a good_selected mark in the
 * top-right corner. The mark is visible only while the shared ThemeColors.colorIndex equals this
 * tile's index. A click makes this tile the current colour, stores that choice and broadcasts the
 * theme change.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.IntentLauncher;

final class ColorSwatchView extends BaseItemView implements android.view.View.OnClickListener
{
	final ColorSettingView owner;
	private int index;
	private ImageView swatch;
	private FrameLayout.LayoutParams swatchParams;
	private ImageView selectedMark;
	
	
	public ColorSwatchView(ColorSettingView owner, Context context, int index) {
		super(context);
		this.owner = owner;
		this.index = index;
		
		// At 1280 px high, 25 px padding on each side around the 156 px image gives 206 px, the
		// slot size ColorPalettePanel assigns.
		setPadding(25*ThemeConfig.screenHeight/1280, 25*ThemeConfig.screenHeight/1280, 25*ThemeConfig.screenHeight/1280, 25*ThemeConfig.screenHeight/1280);
		// swatch must already exist here, so buildViews has run during super(context). Each
		// index needs a good_color_<index> drawable.
		swatch.setImageResource(IntentLauncher.getDrawableId(context, "good_color_"+index));
		setOnClickListener(this);
		updateBackground();
	}

	@Override
	protected final void buildViews() {
		swatch = new ImageView(getContext());
		swatchParams = new FrameLayout.LayoutParams(156*ThemeConfig.screenHeight/1280, 156*ThemeConfig.screenHeight/1280, Gravity.CENTER);
		swatch.setLayoutParams(swatchParams);
		addView(swatch);

		selectedMark = new ImageView(getContext());
		selectedMark.setImageResource(R.drawable.good_selected);
		addView(selectedMark, new FrameLayout.LayoutParams(42*ThemeConfig.screenHeight/1280, 42*ThemeConfig.screenHeight/1280, Gravity.RIGHT|Gravity.TOP));
	}


	@Override
	public final void updateBackground() {
		// Returns early until buildViews has created the mark.
		if (selectedMark==null) {
			return;
		}
		if (ThemeColors.colorIndex == index) {
			selectedMark.setVisibility(View.VISIBLE);
		} else {
			selectedMark.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onClick(View view) {
		// Updates the in-memory index before saving and notifying, so colorIndex is already
		// current when notifyThemeChanged runs.
		ThemeColors.colorIndex = index;
		ThemeSettingProvider.saveColorIndex(getContext(), index);
		ThemeColors.notifyThemeChanged();
	}

}

package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.view.ThemeConfig;

import java.util.List;

/**
 * One chooser page: up to six apps, three to a row, each an icon over its label. A tap marks the
 * app as selected.
 */
final class AppPageView extends LinearLayout implements View.OnClickListener {
	private String selectedPackage;
	private View selectedCell;

	public AppPageView(Context context, int width, int height,
			List<ResolveInfo> apps) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		PackageManager pm = context.getPackageManager();
		// A row is 0.38 of the page width high, as AppChooserView sizes the page.
		int cellWidth = width / 3;
		int cellHeight = (int) (0.38f * width);
		int iconSize = ThemeConfig.screenWidth * 96 / 720;
		LinearLayout row = null;
		for (int i = 0; i < apps.size(); i++) {
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				addView(row, new LinearLayout.LayoutParams(width, cellHeight));
			}
			ResolveInfo info = apps.get(i);
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			cell.setTag(info.activityInfo.packageName);
			cell.setOnClickListener(this);

			ImageView icon = new ImageView(context);
			icon.setImageDrawable(info.loadIcon(pm));
			cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

			TextView label = new TextView(context);
			label.setText(info.loadLabel(pm));
			label.setTextColor(0xffffffff);
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ThemeConfig.screenWidth * 24 / 720);
			label.setGravity(Gravity.CENTER);
			label.setSingleLine(true);
			label.setEllipsize(TextUtils.TruncateAt.END);
			cell.addView(label, new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			row.addView(cell, new LinearLayout.LayoutParams(cellWidth,
					LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public final void onClick(View v) {
		// Only one app per page is highlighted.
		if (selectedCell != null) {
			selectedCell.setBackgroundColor(0);
		}
		selectedCell = v;
		selectedCell.setBackgroundColor(0x55ffffff);
		selectedPackage = (String) v.getTag();
	}

	/**
	 * The package of the tapped app, or null while none is tapped.
	 */
	public final String getSelectedPackage() {
		return selectedPackage;
	}
}

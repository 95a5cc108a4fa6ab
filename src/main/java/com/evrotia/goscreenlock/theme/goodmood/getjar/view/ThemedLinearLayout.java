/*
 * Base vertical LinearLayout that builds its content in its constructor through buildViews and
 * forwards each ViewLifecycle call to those direct children that implement ViewLifecycle.
 * Forwarding reaches deeper views only through children that forward in turn. onResume and
 * onDestroy are not final, and a subclass that overrides them without calling super, as
 * CalendarView does, stops forwarding those two calls to its children.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ThemedLinearLayout extends LinearLayout implements
		ViewLifecycle {
	/**
	 * A base size in sp that children multiply: TemperatureRow uses 3 * 10 = 30.
	 */
	public static float textScale = 10F;
	public static float layoutScale = 1.0F;

	public ThemedLinearLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Runs before the subclass constructor body, so subclass fields assigned there are still
		// null or zero inside buildViews.
		buildViews();
	}

	protected abstract void buildViews();

	@Override
	public void updateBackground() {
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// The child count is read once, so children added during the loop are not visited.
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (v instanceof ViewLifecycle) {
				((ViewLifecycle) v).onCreate(bundle);
			}
		}
	}

	@Override
	public void onResume() {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View s = getChildAt(index);
			if (s instanceof ViewLifecycle) {
				((ViewLifecycle) s).onResume();
			}
		}
	}

	@Override
	public final void onMessage(Bundle bundle) {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (v instanceof ViewLifecycle) {
				((ViewLifecycle) v).onMessage(bundle);
			}
		}
	}

	@Override
	public final void onPause() {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (v instanceof ViewLifecycle) {
				((ViewLifecycle) v).onPause();
			}
		}
	}

	@Override
	public final void onStart() {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (v instanceof ViewLifecycle) {
				((ViewLifecycle) v).onStart();
			}
		}
	}

	@Override
	public void onDestroy() {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (v instanceof ViewLifecycle) {
				((ViewLifecycle) v).onDestroy();
			}
		}
	}

	@Override
	public final void onPreviewData(Bundle bundle) {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (v instanceof ViewLifecycle) {
				((ViewLifecycle) v).onPreviewData(bundle);
			}
		}
	}

	@Override
	public final void onStop() {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (v instanceof ViewLifecycle) {
				((ViewLifecycle) v).onStop();
			}
		}
	}
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that builds its children in the constructor. Like ThemedLinearLayout it forwards each
 * lifecycle call to the direct children that implement ViewLifecycle; onStop also re-colours this
 * view through updateBackground, so a theme change reaches every view.
 */
public abstract class BaseItemView extends FrameLayout implements ViewLifecycle {
	private static final int CREATE = 0, START = 1, RESUME = 2, PAUSE = 3, STOP = 4, DESTROY = 5,
			MESSAGE = 6, PREVIEW = 7;

	public BaseItemView(Context context) {
		super(context);
		// Runs before the subclass constructor body and its field initializers.
		buildViews();
	}

	protected abstract void buildViews();

	@Override
	public void updateBackground() {
	}

	@Override
	public void onCreate(Bundle bundle) {
		dispatch(CREATE, bundle);
	}

	@Override
	public void onStart() {
		dispatch(START, null);
	}

	@Override
	public void onResume() {
		dispatch(RESUME, null);
	}

	@Override
	public void onPause() {
		dispatch(PAUSE, null);
	}

	@Override
	public void onStop() {
		updateBackground();
		dispatch(STOP, null);
	}

	@Override
	public void onDestroy() {
		dispatch(DESTROY, null);
	}

	@Override
	public void onMessage(Bundle bundle) {
		dispatch(MESSAGE, bundle);
	}

	@Override
	public void onPreviewData(Bundle bundle) {
		dispatch(PREVIEW, bundle);
	}

	private void dispatch(int call, Bundle bundle) {
		int count = getChildCount();
		for (int index = 0; index < count; index++) {
			View v = getChildAt(index);
			if (!(v instanceof ViewLifecycle)) {
				continue;
			}
			ViewLifecycle child = (ViewLifecycle) v;
			switch (call) {
			case CREATE:
				child.onCreate(bundle);
				break;
			case START:
				child.onStart();
				break;
			case RESUME:
				child.onResume();
				break;
			case PAUSE:
				child.onPause();
				break;
			case STOP:
				child.onStop();
				break;
			case DESTROY:
				child.onDestroy();
				break;
			case MESSAGE:
				child.onMessage(bundle);
				break;
			default:
				child.onPreviewData(bundle);
				break;
			}
		}
	}
}

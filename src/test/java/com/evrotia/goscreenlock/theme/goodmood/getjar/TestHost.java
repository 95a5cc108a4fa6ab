package com.evrotia.goscreenlock.theme.goodmood.getjar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.ThemeState;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.ThemeColors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Plays the lock-screen host in tests: builds RootView in an activity and drives it. */
public final class TestHost {
	public static final String UNLOCK = "com.evrotia.goscreenlock.unlock";

	/** The host's start keys, with the host's own weather service on. */
	public static Bundle startBundle() {
		Bundle b = new Bundle();
		b.putBoolean("isdisplaydate", true);
		b.putString("dateformat", "default");
		b.putInt("istime24", 1);
		b.putInt("batterystate", 0);
		b.putInt("batterylevel", 50);
		b.putBoolean("isweatherserviceopened", true);
		b.putString("cityname", "Paris");
		b.putInt("weathertype", 2);
		b.putFloat("currtemperature", 68f);
		return b;
	}

	/** Resets the statics a lock screen leaves behind, then creates RootView, onStart and onResume. */
	public static RootView start(Bundle bundle) {
		// Drops the choosers an earlier lock screen left in ActionLauncher's statics.
		ActionLauncher.container = new FrameLayout(RuntimeEnvironment.getApplication());
		ActionLauncher.dismiss();
		ThemeState.lustreEnabled = true;
		ThemeColors.colorIndex = 0;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RootView root = new RootView(activity);
		activity.setContentView(root);
		root.onStart(bundle);
		root.onResume();
		idle();
		return root;
	}

	/** Base of the tests' stand-ins for the phone's providers: answers nothing until overridden. */
	public static class PhoneProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Broadcasts the theme sent with this action, oldest first. */
	public static List<Intent> sent(String action) {
		List<Intent> out = new ArrayList<Intent>();
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				out.add(i);
			}
		}
		return out;
	}

	/** The intent an unlock broadcast carries under shareIntent, or null. */
	public static Intent shareIntent(Intent unlock) {
		Bundle b = unlock.getBundleExtra("shareIntent");
		return b == null ? null : (Intent) b.getParcelable("shareIntent");
	}

	/** Every descendant of root that is an instance of type, in drawing order. */
	public static <T extends View> List<T> findAll(View root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		if (type.isInstance(root)) {
			out.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.addAll(findAll(group.getChildAt(i), type));
			}
		}
		return out;
	}

	public static <T extends View> T find(View root, Class<T> type) {
		List<T> all = findAll(root, type);
		return all.isEmpty() ? null : all.get(0);
	}
}

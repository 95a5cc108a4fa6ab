package com.evrotia.goscreenlock.theme.goodmood.getjar.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Plays the lock-screen host, which is not here: creates RootView in an activity, starts it with
 * the host's keys, resumes it, passes one host message, prints the broadcasts the theme sends the
 * host and the texts on screen, and writes target/lockscreen.png. The weather comes from the
 * weather server stand-in (stubs/WeatherServer.java), when it runs. Run with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle share = intent.getBundleExtra("shareIntent");
				System.out.println("host got " + intent.getAction() + " type=" + intent.getIntExtra("type", -1)
						+ " action=" + intent.getStringExtra("action")
						+ " shareIntent=" + (share == null ? null : share.getParcelable("shareIntent")));
			}
		}, filter("com.evrotia.goscreenlock.unlock", "com.evrotia.intent.action.LAUNCHER_LOCK"));

		RootView root = new RootView(activity);
		activity.setContentView(root);
		Bundle keys = new Bundle();
		keys.putBoolean("isdisplaydate", true);
		keys.putString("dateformat", "default");
		keys.putBoolean("islocksound", true);
		keys.putBoolean("isunlocksound", true);
		keys.putBoolean("isquake", false);
		keys.putInt("istime24", 1);
		keys.putInt("call", 2);
		keys.putInt("sms", 0);
		keys.putBoolean("isfullscreen", false);
		keys.putInt("batterystate", 1);
		keys.putInt("batterylevel", 76);
		keys.putInt("lockbg", 0);
		keys.putBoolean("isweatherserviceopened", false);
		root.onStart(keys);
		// Android's part, which Robolectric only records: run the services the theme started.
		Intent started;
		while ((started = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(Class.forName(started.getComponent().getClassName())
					.asSubclass(Service.class), started).create().startCommand(0, 1);
		}
		root.onResume();
		Bundle message = new Bundle();
		message.putString("type", "sms");
		message.putInt("param", 5);
		root.onMonitor(message);
		// Gives the weather server a moment to answer.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}

		System.out.println("texts on screen:");
		printTexts(root);
		// The main panel keeps the host's screen size, which the activity window here cuts short.
		View panel = root.getChildAt(0);
		Bitmap screen = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
		panel.draw(new Canvas(screen));
		File png = new File("target/lockscreen.png");
		FileOutputStream out = new FileOutputStream(png);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to " + png.getAbsolutePath());

		// The user drags the home slot past its line: the theme asks the host to unlock.
		View home = root.findViewWithTag(Action.HOME);
		long t = SystemClock.uptimeMillis();
		home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 150, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 300, 0));
		home.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 300, 0));
		shadowOf(Looper.getMainLooper()).idle();
		root.onPause();
		root.onStop();
		root.onDestroy();
	}

	private static IntentFilter filter(String... actions) {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		return filter;
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}

/*
 * Drives the whole RootView the way the host does, through TestHost.start with startBundle's keys,
 * onMonitor messages and the lifecycle calls, and checks what the views show. It covers clock and
 * date formats, the alarm row, the minute tick, call, SMS and battery counts on the dial, colour
 * themes, the glow preview, teardown, and drag-to-unlock. Views are found by type, and several
 * tests read the views' package-visible fields directly.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import static com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost.find;
import static com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost.findAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;
import com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker.ActionLauncher;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.ThemeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * A host message as onMonitor reads it: a type name plus one int parameter.
	 */
	private static Bundle message(String type, int param) {
		Bundle b = new Bundle();
		b.putString("type", type);
		b.putInt("param", param);
		return b;
	}

	private static int color(View v) {
		// The cast throws, failing the test, if a part's background is not a ColorDrawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void startShowsEveryPartWithTheHostsSettings() {
		// Set before start because the alarm row reads the next-alarm text when it is built.
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Fri 7:30");
		RootView root = TestHost.start(TestHost.startBundle());
		MainPanel panel = find(root, MainPanel.class);
		for (Class<? extends View> part : new Class[] {ClockWidget.class, WeatherView.class, TitleItemView.class,
				UnlockDialView.class, CalendarHeader.class}) {
			assertTrue(part.getSimpleName(), find(panel, part).isShown());
		}
		ClockTimeView clock = find(root, ClockTimeView.class);
		// istime24 1 selects the k:mm pattern and leaves extraText null, so no AM/PM view exists.
		assertEquals(DateFormat.format("k:mm", new Date()).toString(), clock.timeText.getText().toString());
		assertNull(clock.extraText);
		// The default date format is weekday, " , ", then month and day.
		String date = DateFormat.format("EEEE", new Date()) + " , " + DateFormat.format("MMMM dd", new Date());
		assertEquals(date, find(root, DateInfoView.class).dateText.getText().toString());
		assertEquals("Fri 7:30", find(root, AlarmRowView.class).alarmText.getText().toString());
		// The zh qualifier switches the locale, so the formatted date ends with the day character;
		// switching back to en keeps the later English text checks valid.
		RuntimeEnvironment.setQualifiers("zh");
		assertTrue(DateFormatUtils.formatDate(app).endsWith("日"));
		RuntimeEnvironment.setQualifiers("en");

		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "");
		Bundle twelve = TestHost.startBundle();
		twelve.putInt("istime24", 0);
		// istime24 0 gives h:mm with AM/PM in extraText, dd/MM ends the date line, and an empty
		// alarm setting shows "No alarm".
		twelve.putString("dateformat", "dd/MM");
		root = TestHost.start(twelve);
		clock = find(root, ClockTimeView.class);
		assertEquals(DateFormat.format("h:mm", new Date()).toString(), clock.timeText.getText().toString());
		assertEquals(DateFormat.format("AA", new Date()).toString(), clock.extraText.getText().toString());
		assertTrue(find(root, DateInfoView.class).dateText.getText().toString().endsWith(DateFormat.format("dd/MM", new Date()).toString()));
		assertEquals("No alarm", find(root, AlarmRowView.class).alarmText.getText().toString());
	}

	@Test
	public void clockFollowsTheMinuteTickOnlyWhileShown() {
		RootView root = TestHost.start(TestHost.startBundle());
		TextView time = find(root, ClockTimeView.class).timeText;
		// "--" cannot come from the clock, so any later change proves the tick handler ran.
		time.setText("--");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		TestHost.idle();
		assertEquals(DateFormat.format("k:mm", new Date()).toString(), time.getText().toString());

		// After onPause the tick no longer reaches the clock.
		root.onPause();
		time.setText("--");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		TestHost.idle();
		assertEquals("--", time.getText().toString());

		// Waking brings the card up to date before the next tick.
		root.onResume();
		assertEquals(DateFormat.format("k:mm", new Date()).toString(), time.getText().toString());
	}

	@Test
	public void hostMessagesSetCountsAndBattery() {
		RootView root = TestHost.start(TestHost.startBundle());
		UnlockDialView dial = find(root, UnlockDialView.class);
		TextView calls = find(dial.phoneSlot, TextView.class);
		TextView sms = find(dial.smsSlot, TextView.class);
		BatteryStatusView battery = find(dial.homeSlot, BatteryStatusView.class);
		// batterystate 0 keeps the battery view hidden.
		assertEquals(View.GONE, battery.getVisibility());

		root.onMonitor(message("call", 3));
		root.onMonitor(message("sms", 0));
		assertEquals("3", calls.getText().toString());
		// A zero count shows empty text, not "0".
		assertEquals("", sms.getText().toString());

		root.onMonitor(message("batterylevel", 80));
		root.onMonitor(message("batterystate", 1));
		// State 1 shows the battery at its level, state 3 shows 100% even though the level is 80,
		// and state 2 hides it again.
		assertEquals(View.VISIBLE, battery.getVisibility());
		assertEquals("80%", battery.percentText.getText().toString());
		root.onMonitor(message("batterystate", 3));
		assertEquals("100%", battery.percentText.getText().toString());
		root.onMonitor(message("batterystate", 2));
		assertEquals(View.GONE, battery.getVisibility());
	}

	@Test
	public void colourThemeRecoloursEveryPartAndIsKept() {
		RootView root = TestHost.start(TestHost.startBundle());
		MainPanel panel = find(root, MainPanel.class);
		View strip = (View) panel.setupIcon.getParent();
		// The strip holding setupIcon toggles the settings panel. One second of looper time lets
		// the slide finish: topMargin 0 means fully out, and the icon turns to the down arrow.
		strip.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, panel.slidingParams.topMargin);
		assertEquals(R.drawable.good_setting_down, shadowOf(panel.setupIcon.getDrawable()).getCreatedFromResId());

		// Picking the third swatch sets every part to index 2 of its ThemeColors array.
		ColorSwatchView swatch = findAll(panel, ColorSwatchView.class).get(2);
		swatch.performClick();
		assertEquals(ThemeColors.clockColors[2], color(find(panel, ClockWidget.class)));
		assertEquals(ThemeColors.titleColors[2], color(find(panel, TitleItemView.class)));
		UnlockDialView dial = find(panel, UnlockDialView.class);
		// The dial's child 0 takes the top-left bar colour and child 3 the bottom-right.
		assertEquals(ThemeColors.topLeftBarColors[2], color(dial.getChildAt(0)));
		assertEquals(ThemeColors.bottomRightBarColors[2], color(dial.getChildAt(3)));
		assertEquals(ThemeColors.calendarColors[2], color(find(panel, CalendarHeader.class).getChildAt(0)));
		for (ColorSwatchView each : findAll(panel, ColorSwatchView.class)) {
			// Child 1 of a swatch is its selection mark, shown only on the swatch tapped.
			assertEquals(each == swatch ? View.VISIBLE : View.GONE, each.getChildAt(1).getVisibility());
		}

		strip.performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// A second tap slides the panel back until topMargin equals its own height.
		assertEquals(panel.slidingParams.height, panel.slidingParams.topMargin);
		assertEquals(R.drawable.good_setting_up, shadowOf(panel.setupIcon.getDrawable()).getCreatedFromResId());

		// TestHost.start resets ThemeColors.colorIndex to 0, so colour 2 returning here shows the
		// choice is read back from stored settings.
		root = TestHost.start(TestHost.startBundle());
		assertEquals(ThemeColors.clockColors[2], color(find(root, ClockWidget.class)));
	}

	@Test
	public void glowPreviewShowsThanksThenLaunches() {
		RootView root = TestHost.start(TestHost.startBundle());
		ThemePreviewView glow = find(root, ThemePreviewView.class);
		assertEquals(View.VISIBLE, glow.lustreView.getVisibility());
		// 800 ms of looper time moves the glow animation's private frame past 0.
		ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
		assertTrue((Integer) ReflectionHelpers.getField(glow.lustreView, "frame") > 0);

		// The first tap turns the glow off and clears lustreEnabled. The toast is delayed, with
		// none at once and "Thank you!" after 1100 ms.
		glow.performClick();
		assertEquals(View.GONE, glow.lustreView.getVisibility());
		assertFalse(ThemeState.lustreEnabled);
		assertNull(ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
		assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());

		// With the glow off, a tap sends the themepreview unlock, type 1.
		glow.performClick();
		Intent unlock = TestHost.sent(TestHost.UNLOCK).get(0);
		assertEquals("themepreview", unlock.getStringExtra("action"));
		assertEquals(1, unlock.getIntExtra("type", -1));

		// The host's themepreview 1 message turns the glow back on and restarts the lamp's
		// Rotate3dAnimation.
		root.onMonitor(message("themepreview", 1));
		assertEquals(View.VISIBLE, glow.lustreView.getVisibility());
		assertTrue(ThemeState.lustreEnabled);
		View lamp = ReflectionHelpers.getField(glow, "lustreImage");
		assertEquals(View.VISIBLE, lamp.getVisibility());
		assertTrue(lamp.getAnimation() instanceof Rotate3dAnimation);
	}

	@Test
	public void teardownUnregistersAndStops() {
		RootView root = TestHost.start(TestHost.startBundle());
		// Counted while the screen runs: at least 4 receivers, and teardown in the host's order
		// must remove them all.
		int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		root.onPause();
		root.onStop();
		root.onDestroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
		assertTrue(before >= 4);
		// Destroy also clears the container that choosers are added to.
		assertNull(ActionLauncher.container);
		Intent stopped;
		int services = 0;
		// Drains the stopped-service record; exactly two services must have been stopped.
		while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
			services++;
		}
		assertEquals(2, services);
	}

	/** Drags a slot by dx, dy with real touch events and releases it there. */
	private static void drag(View slot, float dx, float dy) {
		// Every event shares one downTime and starts at 10,10 inside the slot, with a halfway move
		// before the final point.
		long t = SystemClock.uptimeMillis();
		slot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		slot.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx / 2, 10 + dy / 2, 0));
		slot.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
		slot.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
	}

	@Test
	public void unlockDialLaunchesPastTheLineOnly() {
		RootView root = TestHost.start(TestHost.startBundle());
		UnlockDialView dial = find(root, UnlockDialView.class);
		// Distances are fractions of the screen width: an eighth for the phone and a sixteenth for
		// home stay short of the line, while a quarter crosses it. A slot released short of the
		// line returns to its place, as the phone slot does to the right edge.
		int w = ThemeConfig.screenWidth;
		drag(dial.phoneSlot, -w / 8, 0);
		drag(dial.homeSlot, w / 16, 0);
		assertTrue(TestHost.sent(TestHost.UNLOCK).isEmpty());
		assertEquals(w - dial.phoneParams.width, dial.phoneParams.leftMargin);

		// A quarter-width drag for each slot, home diagonally, sms and camera rightward and phone
		// leftward, sends four unlocks in that order.
		drag(dial.homeSlot, w / 4, w / 4);
		drag(dial.smsSlot, w / 4, 0);
		drag(dial.cameraSlot, w / 4, 0);
		drag(dial.phoneSlot, -w / 4, 0);
		List<Intent> sent = TestHost.sent(TestHost.UNLOCK);
		String[] actions = {"home", "sms", "camera", "phone"};
		assertEquals(actions.length, sent.size());
		for (int i = 0; i < actions.length; i++) {
			assertEquals(actions[i], sent.get(i).getStringExtra("action"));
		}
		// After launching, each slot is back home: home centred (w / 2 minus half its width), sms
		// and camera at the left edge, phone at the right.
		assertEquals(w / 2 - dial.homeParams.width / 2, dial.homeParams.leftMargin);
		assertEquals(0, dial.smsParams.leftMargin);
		assertEquals(0, dial.cameraParams.leftMargin);
		assertEquals(w - dial.phoneParams.width, dial.phoneParams.leftMargin);
	}
}

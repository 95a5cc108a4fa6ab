/*
 * Checks the unlock broadcasts that ActionLauncher.launch sends for each Action, reading the
 * application's sent broadcasts through TestHost. Fixed actions send type 1 with an action name.
 * Calendar and market send type 3 with an intent under shareIntent. Alarm, calculator and weather
 * depend on which packages Apps has installed, so each test installs them partway through to cover
 * both the found and the not-found case.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionLauncherTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Launches action and returns the one unlock broadcast it sent. */
	private Intent launch(Action action) {
		// Earlier launches in the same test stay in the broadcast record, so the count taken first
		// makes sent.get(before) the new broadcast.
		int before = TestHost.sent(TestHost.UNLOCK).size();
		ActionLauncher.launch(context, action);
		List<Intent> sent = TestHost.sent(TestHost.UNLOCK);
		// The action's name as message shows which action sent no broadcast, or more than one.
		assertEquals(action.name(), before + 1, sent.size());
		return sent.get(before);
	}

	@Test
	public void fixedNamesGoAsActionAndCategoriesAsIntent() {
		Action[] actions = { Action.PHONE, Action.HOME, Action.MESSAGING, Action.CAMERA,
				Action.BROWSER, Action.GUI };
		// Paired with actions by index: MESSAGING sends sms and GUI sends themepreview.
		String[] names = { "phone", "home", "sms", "camera", "browser", "themepreview" };
		for (int i = 0; i < actions.length; i++) {
			Intent unlock = launch(actions[i]);
			assertEquals(1, unlock.getIntExtra("type", -1));
			assertEquals(names[i], unlock.getStringExtra("action"));
			assertEquals(context.getPackageName(), unlock.getStringExtra("theme"));
		}

		Intent unlock = launch(Action.CALENDAR);
		// Calendar sends no action name; it sends type 3 and an ACTION_MAIN intent carrying the
		// calendar category.
		assertEquals(3, unlock.getIntExtra("type", -1));
		assertNull(unlock.getStringExtra("action"));
		Intent calendar = TestHost.shareIntent(unlock);
		assertEquals(Intent.ACTION_MAIN, calendar.getAction());
		assertTrue(calendar.hasCategory("android.intent.category.APP_CALENDAR"));
		assertTrue(TestHost.shareIntent(launch(Action.MARKET)).hasCategory("android.intent.category.APP_MARKET"));
	}

	@Test
	public void alarmAndCalculatorOpenAKnownAppOrNothing() throws Exception {
		// With no matching package installed, both send type 0.
		assertEquals(0, launch(Action.ALARM).getIntExtra("type", -1));
		assertEquals(0, launch(Action.CALCULATOR).getIntExtra("type", -1));

		Apps.install("com.sec.android.app.clockpackage", "Clock");
		Apps.install("com.android.calculator2", "Calculator");
		Intent alarm = TestHost.shareIntent(launch(Action.ALARM));
		// The expected class is a fixed name per package, not the pkg.Main activity that Apps
		// registers, so the launcher builds the component itself rather than taking the resolved
		// one.
		assertEquals(new ComponentName("com.sec.android.app.clockpackage",
				"com.sec.android.app.clockpackage.ClockPackage"), alarm.getComponent());
		assertTrue(alarm.hasCategory(Intent.CATEGORY_LAUNCHER));
		Intent calculator = TestHost.shareIntent(launch(Action.CALCULATOR));
		assertEquals(new ComponentName("com.android.calculator2",
				"com.android.calculator2.Calculator"), calculator.getComponent());
	}

	@Test
	public void weatherOpensAKnownAppOrTheDownload() throws Exception {
		// With no known weather package, the shared intent carries the theme's download action.
		Intent fallback = TestHost.shareIntent(launch(Action.WEATHER));
		assertEquals("com.evrotia.goscreenlock.theme.goodmood.getjar.downloadGOWeater",
				fallback.getAction());

		Apps.install("com.accuweather.android", "Weather");
		Intent weather = TestHost.shareIntent(launch(Action.WEATHER));
		assertEquals("com.accuweather.android", weather.getComponent().getPackageName());
	}

	@Test
	public void goLockerSendsTheLockBroadcastOnly() {
		ActionLauncher.launch(context, Action.GOLOCKER);
		// Each test starts with an empty broadcast record, so 0 means GOLOCKER sent no unlock at
		// all.
		assertEquals(1, TestHost.sent("com.evrotia.intent.action.LAUNCHER_LOCK").size());
		assertEquals(0, TestHost.sent(TestHost.UNLOCK).size());
	}
}

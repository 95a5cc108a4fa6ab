/*
 * Checks the lock screen's row of quick switches against Robolectric shadows of Wi-Fi, mobile
 * data, Bluetooth, ringer and camera torch. setUp puts every system state in place and creates
 * SwitcherService. Only then does it start the lock screen and run the main looper, so the icons
 * show the service's first answer. Tests tap the icons and call TestHost.idle to run the resulting
 * work. icons() then names the drawable each icon was built from. The second test also checks
 * refused switches, which send an unlock broadcast wrapping a settings intent. It then checks
 * teardown, which must unregister the panel's and service's receivers and stop the service.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;
import com.evrotia.goscreenlock.theme.goodmood.getjar.switcher.SwitcherService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuickSwitchTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	private final CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
	/**
	 * Kept so the teardown test can destroy the same service instance the panel talked to.
	 */
	private ServiceController<SwitcherService> service;
	private RootView root;
	private SwitchButtonRow row;

	/** Every switch on but the torch, then the lock screen and its SwitcherService. */
	@Before
	public void setUp() {
		wifi.setWifiEnabled(true);
		// Mobile data on through the global setting, which the panel reports as "gprs_on".
		Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
		BluetoothAdapter.getDefaultAdapter().enable();
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// A camera "0" with a flash unit, so a torch exists. Its torch mode starts off, hence
		// "light_off".
		CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		shadowOf(camera).addCamera("0", flash);
		// Robolectric does not create a started service by itself; it is up before the panel's
		// first query, as on a phone.
		service = Robolectric.buildService(SwitcherService.class).create();
		root = TestHost.start(TestHost.startBundle());
		// Runs main-looper tasks posted up to 200 ms ahead, so delayed work from starting the
		// panel is done before the row is read.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		row = TestHost.find(root, SwitchButtonRow.class);
	}

	private List<String> icons() {
		List<String> names = new ArrayList<String>();
		for (ImageView icon : row.icons) {
			// Turns each icon into its resource entry name, e.g. "wifi_on". Order follows
			// row.icons: Wi-Fi, mobile data, Bluetooth, sound, torch.
			names.add(app.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
		}
		return names;
	}

	@Test
	public void iconsShowTheStatesAndTapsTurnTheSwitches() {
		assertEquals(Arrays.asList("wifi_on", "gprs_on", "blue_on", "sound_on", "light_off"), icons());
		// Index 1, mobile data, is left out here. The next test shows that tapping it is refused.
		for (int i : new int[] {0, 2, 3, 4}) {
			row.icons[i].performClick();
		}
		TestHost.idle();
		assertFalse(wifi.isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertTrue(shadowOf(camera).getTorchMode("0"));
		assertEquals(Arrays.asList("wifi_off", "gprs_on", "blue_off", "sound_off", "light_on"), icons());
	}

	@Test
	public void refusedSwitchOpensItsSettingsAndTeardownStopsEverything() {
		// Mobile data cannot be switched directly. The tap ends in an unlock broadcast carrying a
		// settings intent with a package but no component.
		row.icons[1].performClick();
		TestHost.idle();
		Intent settings = TestHost.shareIntent(TestHost.sent(TestHost.UNLOCK).get(0));
		assertEquals("com.android.settings", settings.getPackage());
		assertNull(settings.getComponent());
		// Wi-Fi refused, as on Android 10 and later: its own screen when installed.
		shadowOf(wifi).setWifiModifiable(false);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings"));
		row.icons[0].performClick();
		TestHost.idle();
		settings = TestHost.shareIntent(TestHost.sent(TestHost.UNLOCK).get(1));
		assertEquals("com.android.settings.wifi.WifiSettings", settings.getComponent().getClassName());
		// A later refusal opens its own screen, not the earlier one.
		row.icons[1].performClick();
		TestHost.idle();
		assertNull(TestHost.shareIntent(TestHost.sent(TestHost.UNLOCK).get(2)).getComponent());
		// The icons flipped on the tap, then went back to the states the service confirmed.
		assertEquals(Arrays.asList("wifi_on", "gprs_on", "blue_on", "sound_on", "light_off"), icons());

		// Lifecycle runs in the order an activity would: pause, stop, destroy. Only then is the
		// service destroyed and the leftover receivers checked.
		root.onPause();
		root.onStop();
		root.onDestroy();
		service.destroy();
		ShadowApplication shadowApp = shadowOf(app);
		for (ShadowApplication.Wrapper w : shadowApp.getRegisteredReceivers()) {
			// Receivers are inner classes, so their enclosing class tells whose they are.
			Class<?> owner = w.getBroadcastReceiver().getClass().getEnclosingClass();
			assertFalse(owner == LustreSwitchPanel.class || owner == SwitcherService.class);
		}
		List<String> stopped = new ArrayList<String>();
		// Drains the queue of stopped-service intents until it returns null.
		for (Intent i = shadowApp.getNextStoppedService(); i != null; i = shadowApp.getNextStoppedService()) {
			stopped.add(i.getComponent().getClassName());
		}
		assertTrue(stopped.contains(SwitcherService.class.getName()));
	}
}

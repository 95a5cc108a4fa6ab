/*
 * Tests the lock screen's weather page fed from three sources. The first is the host's start
 * bundle. The second is answers WeatherService fetches from a local HTTP server, run as its own
 * JVM on a free port for the whole class. The third is weather stored from an earlier answer. Each
 * served test points the "weather_server" preference at that port. answer() waits for the
 * service's result broadcast and delivers it. shown() flattens the page into drawable ids and
 * texts, so one assertEquals compares a whole page.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;
import com.evrotia.goscreenlock.theme.goodmood.getjar.TestHost;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.goodmood.getjar.view.WeatherView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Weather from the host, from the stand-in server through WeatherService, and stored. */
@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
	/**
	 * Action of the service's result broadcast; answer() polls for it.
	 */
	private static final String WEATHER = "com.evrotia.goscreenlock.theme.goodmood.getjar.weatherdfilter";
	private static Process server;
	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		port = freePort();
		// Runs the server's single source file with the same JVM as the tests. Paths are relative
		// to the working directory. Stderr is merged so readLine sees any startup error too.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/WeatherServer.java",
				"" + port, "stubs/cities.txt").redirectErrorStream(true).start();
		// It prints its address once it listens.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Test
	public void hostWeatherShowsInTheSetUnit() {
		Bundle host = TestHost.startBundle();
		host.putString("cityname", "Oslo");
		host.putInt("weathertype", 7);
		// 50 read in unit 0 (°F); shown() puts it at index 1, after the main icon.
		host.putFloat("currtemperature", 50f);
		// Unit 0 in an English locale is °F.
		assertEquals("50°F", shown(TestHost.start(host)).get(1));
		// With unit 2 the same 50°F is shown in Celsius: (50 − 32) × 5 / 9 = 10, giving "10°C".
		WeatherPrefs.prefs(app()).edit().putInt("weather_unit", 2).commit();
		// Order from shown(): main icon, temperature, three forecast icons, location icon, city
		// name, background.
		assertEquals(Arrays.<Object>asList(R.drawable.good_rainy, "10°C", R.drawable.good_little_cloudy,
				R.drawable.good_little_cloudy, R.drawable.good_little_cloudy, R.drawable.lustre_location, "Oslo",
				R.drawable.good_rainy_bg), shown(TestHost.start(host)));
	}

	@Test
	public void servedWeatherShowsAndIsStored() throws Exception {
		WeatherPrefs.prefs(app()).edit().putString("weather_server", "http://localhost:" + port + "/").commit();
		Bundle host = TestHost.startBundle();
		host.putBoolean("isweatherserviceopened", false);
		RootView root = TestHost.start(host);
		// Created by hand, since Robolectric starts no service on its own. With no city stored
		// yet, its first request has none. The server then places the caller by address, which the
		// data file maps to Paris.
		ServiceController<WeatherService> service = Robolectric.buildService(WeatherService.class).create();
		assertEquals("Paris", answer().getStringExtra("cityname"));
		WeatherPrefs.prefs(app()).edit().putString("weather_lock_city", "oslo").commit();
		// Pausing the lock screen leads to a new request, now for the stored city "oslo", which
		// succeeds.
		root.onPause();
		assertTrue(answer().getBooleanExtra("issucced", false));
		// Oslo as the data file serves it, at 23°F in the default unit.
		List<Object> oslo = Arrays.<Object>asList(R.drawable.good_snowy, "23°F", R.drawable.good_little_snowy,
				R.drawable.good_little_fog, R.drawable.good_little_overcast, R.drawable.lustre_location, "Oslo",
				R.drawable.good_snowy_bg);
		assertEquals(oslo, shown(root));
		service.destroy();
		// Cleared so the check below sees only services started by the new lock screen.
		shadowOf(app()).clearStartedServices();
		// With the service gone, this fresh lock screen can only show what the successful answer
		// stored.
		assertEquals(oslo, shown(TestHost.start(host)));
		assertTrue(shadowOf(app()).getAllStartedServices().stream()
				.anyMatch(i -> WeatherService.class.getName().equals(i.getComponent().getClassName())));
	}

	@Test
	public void failedUpdateChangesNothing() throws Exception {
		// "atlantis" is not in the data file, so the server answers 404 with an error message.
		WeatherPrefs.prefs(app()).edit().putString("weather_server", "http://localhost:" + port + "/")
				.putString("weather_lock_city", "atlantis").commit();
		RootView root = TestHost.start(TestHost.startBundle());
		List<Object> before = shown(root);
		ServiceController<WeatherService> service = Robolectric.buildService(WeatherService.class).create();
		Intent unknown = answer();
		assertFalse(unknown.getBooleanExtra("issucced", true));
		assertEquals("unknown city: atlantis", unknown.getStringExtra("msg"));
		// A port freshly freed has nothing listening, so this request fails to connect.
		WeatherPrefs.prefs(app()).edit().putString("weather_server", "http://localhost:" + freePort() + "/").commit();
		root.onPause();
		Intent noServer = answer();
		assertFalse(noServer.getBooleanExtra("issucced", true));
		assertTrue(noServer.getStringExtra("msg").length() > 0);
		assertEquals(before, shown(root));
		// Neither failed answer stored anything, so the loader returns null.
		assertNull(new WeatherLoader(app()).load());
		service.destroy();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system pick a free port. The socket is closed before the number is
		// returned.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Delivers what is pending, waits (10 s at most) for the service's answer, delivers it and returns it. */
	private static Intent answer() throws InterruptedException {
		List<Intent> all = shadowOf(app()).getBroadcastIntents();
		TestHost.idle();
		// Polls every 20 ms, at most 500 times (10 s), until the last recorded broadcast has the
		// WEATHER action. On timeout it returns whatever broadcast is last, and an empty list
		// throws.
		for (int i = 0; i < 500 && (all.isEmpty() || !WEATHER.equals(all.get(all.size() - 1).getAction())); i++) {
			Thread.sleep(20);
		}
		TestHost.idle();
		return all.get(all.size() - 1);
	}

	/** The weather page's icons and texts in drawing order, then its background. */
	private static List<Object> shown(RootView root) {
		WeatherView weather = TestHost.find(root, WeatherView.class);
		List<Object> out = new ArrayList<Object>();
		// findAll gives the page's views in drawing order. Only text and image views are kept.
		for (View v : TestHost.findAll(weather, View.class)) {
			if (v instanceof TextView) {
				out.add(((TextView) v).getText().toString());
			} else if (v instanceof ImageView) {
				out.add(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId());
			}
		}
		// The background's resource id always goes last.
		out.add(shadowOf(weather.getBackground()).getCreatedFromResId());
		return out;
	}
}

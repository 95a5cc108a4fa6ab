/*
 * Fetches weather on one background thread. onCreate registers a receiver for the refresh action
 * and starts a first refresh; each refresh queues a fetch whose Intent is then broadcast. fetch
 * builds the request from WeatherPrefs, parses the server's JSON into a WeatherDataBean, saves it
 * through WeatherLoader, and packs the main fields and the bean itself into the broadcast. With a
 * single thread, refreshes run one at a time in the order they were asked for, and any exception
 * turns into a failure broadcast.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the weather server for the lock city's weather (or, with the dynamic setting on, for
 * where the phone is: the request then names no city and the server locates the caller) when it
 * starts and on each refresh request, stores the answer for WeatherLoader and broadcasts it to
 * the lock screen's WeatherReceiver.
 */
public final class WeatherService extends Service {
	/**
	 * One thread keeps the network call off the main thread and stops two fetches from writing the
	 * stored file at once.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered before the first refresh, so a refresh request that arrives while the first
		// fetch waits in the queue adds its own fetch.
		registerReceiver(refreshReceiver,
				new IntentFilter("com.evrotia.goscreenlock.theme.goodmood.getjar.weatherreflush"));
		refresh();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound.
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(refreshReceiver);
		// Drops queued fetches so they never broadcast after the service is gone.
		worker.shutdownNow();
		super.onDestroy();
	}

	private void refresh() {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				sendBroadcast(fetch());
			}
		});
	}

	/** The weatherdfilter broadcast for the server's answer: the weather, or issucced false and msg. */
	private Intent fetch() {
		Intent result = new Intent("com.evrotia.goscreenlock.theme.goodmood.getjar.weatherdfilter");
		try {
			// With the dynamic setting at 1 the city parameter is empty. Otherwise the default
			// lock city makes the URL the server address followed by weather?city=paris.
			String city = WeatherPrefs.getCityDynamicSetting(this) == 1 ? ""
					: WeatherPrefs.getLockCity(this).getCityId();
			HttpURLConnection connection = (HttpURLConnection) new URL(WeatherPrefs.getServerUrl(this)
					+ "weather?city=" + URLEncoder.encode(city, "UTF-8")).openConnection();
			// A non-200 reply is read from the error stream, whose JSON must hold an error field
			// that becomes the failure message.
			boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			InputStream stream = ok ? connection.getInputStream() : connection.getErrorStream();
			// The \A delimiter makes next() return the whole body as one token; an empty body
			// throws there and ends as a failure broadcast.
			JSONObject json = new JSONObject(new Scanner(stream, "UTF-8").useDelimiter("\\A").next());
			connection.disconnect();
			if (!ok) {
				throw new Exception(json.getString("error"));
			}
			WeatherDataBean bean = new WeatherDataBean();
			bean.setmCityId(json.getString("id"));
			bean.setmCityName(json.getString("name"));
			bean.setmWeatherType(json.getInt("type"));
			bean.setmWeatherCurrT((float) json.getDouble("curr"));
			bean.setmWeatherHighT((float) json.getDouble("high"));
			bean.setmWeatherLowT((float) json.getDouble("low"));
			ArrayList<WeatherDataBean> days = new ArrayList<WeatherDataBean>();
			// Forecast entries are bare ints, and each becomes a day bean holding only that type.
			JSONArray forecast = json.getJSONArray("forecast");
			for (int i = 0; i < forecast.length(); i++) {
				WeatherDataBean day = new WeatherDataBean();
				day.setmWeatherType(forecast.getInt(i));
				days.add(day);
			}
			bean.setWeaterThemePreList(days);
			// Saving comes before any success extra is set, so an IOException here still yields
			// issucced false, even though parsing worked.
			new WeatherLoader(this).save(bean);
			result.putExtra("issucced", true);
			result.putExtra("msg", "");
			result.putExtra("cityname", bean.getmCityName());
			result.putExtra("type", bean.getmWeatherType());
			result.putExtra("curr", bean.getmWeatherCurrT());
			result.putExtra("high", bean.getmWeatherHighT());
			result.putExtra("low", bean.getmWeatherLowT());
			// content carries the whole serialized bean, including the day list, next to the
			// separate scalar extras.
			result.putExtra("content", bean);
		} catch (Exception e) {
			result.putExtra("issucced", false);
			// String.valueOf turns a null message into the text "null", so msg is always a string.
			result.putExtra("msg", String.valueOf(e.getMessage()));
		}
		return result;
	}
}

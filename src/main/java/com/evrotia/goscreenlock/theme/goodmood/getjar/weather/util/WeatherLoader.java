package com.evrotia.goscreenlock.theme.goodmood.getjar.weather.util;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The last weather WeatherService received, kept in a private file. */
public final class WeatherLoader {
	private static final String FILE = "weather.dat";
	private final Context context;

	public WeatherLoader(Context context) {
		this.context = context;
	}

	/** The stored weather, or null when none was stored. */
	public WeatherDataBean load() {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE))) {
			return (WeatherDataBean) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	void save(WeatherDataBean bean) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE, Context.MODE_PRIVATE))) {
			out.writeObject(bean);
		}
	}
}

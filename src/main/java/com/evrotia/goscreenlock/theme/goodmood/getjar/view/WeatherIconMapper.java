/*
 * Maps a weather code to one of seven small icon drawables.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import com.evrotia.goscreenlock.theme.goodmood.getjar.R;

public final class WeatherIconMapper {
	public static int iconForCode(int weatherCode) {
		int iconIndex;
		// Codes 3 to 8 map in order to indices 1 to 6. Every other code, including 0 to 2 and
		// negatives, falls back to the sunny icon at index 0.
		switch (weatherCode) {
		default:
			iconIndex = 0;
			break;
		case 3:
			iconIndex = 1;
			break;
		case 4:
			iconIndex = 2;
			break;
		case 5:
			iconIndex = 3;
			break;
		case 6:
			iconIndex = 4;
			break;
		case 7:
			iconIndex = 5;
			break;
		case 8:
			iconIndex = 6;
			break;
		}
		// The table is rebuilt on every call, and its order must match the indices above.
		int icons[] = new int[7];
		icons[0] = R.drawable.good_little_sunny;
		icons[1] = R.drawable.good_little_cloudy;
		icons[2] = R.drawable.good_little_overcast;
		icons[3] = R.drawable.good_little_snowy;
		icons[4] = R.drawable.good_little_fog;
		icons[5] = R.drawable.good_little_rainy;
		icons[6] = R.drawable.good_little_thunderstorm;
		return icons[iconIndex];
	}
}

/*
 * Turns a lock-screen Action into an unlock broadcast that tells the lock screen what to open
 * after unlocking. Most cases either name the target with a short action string or build a launch
 * Intent (from Android app categories, an explicit settings screen, or a scan of installed
 * packages), and all of them funnel through sendUnlockBroadcast. Gallery and music first try the
 * app saved in ThemeSettingProvider; if it does not resolve, a Selector view is added to the
 * static container instead. The caller must set container before those selector paths run, and
 * dismiss removes both selectors and clears all three static fields.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.goscreenlock.theme.goodmood.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.IntentLauncher;

import java.util.List;

public final class ActionLauncher {
	/**
	 * Host for the selector views; while it is null, both show methods return without adding
	 * anything.
	 */
	public static ViewGroup container;
	/**
	 * Created on first use and reused until dismiss sets it back to null; the image selector
	 * follows the same rule.
	 */
	private static Selector audioSelector;
	private static Selector imageSelector;

	public ActionLauncher() {
	}

	/**
	 * 启动命名软件的方法
	 * 
	 * @param context
	 * @param action
	 */
	public static void launch(Context context, Action action) {
		// Cases that pass a string send a type 1 broadcast, and cases that pass an Intent send
		// type 3; a null Intent with no string falls through to type 0.
		switch (action) {
		case PHONE:
			ActionLauncher.sendUnlockBroadcast(context, "phone", null);
			break;
		case HOME:
			ActionLauncher.sendUnlockBroadcast(context, "home", null);
			break;
		case MESSAGING:
			ActionLauncher.sendUnlockBroadcast(context, "sms", null);
			break;
		case CAMERA:
			ActionLauncher.sendUnlockBroadcast(context, "camera", null);
			break;
		case BROWSER:
			ActionLauncher.sendUnlockBroadcast(context, "browser", null);
			break;
		case GUI:
			ActionLauncher.sendUnlockBroadcast(context, "themepreview", null);
			break;
		case MAPS:
			// Below SDK 15 getMapsIntent returns null, so the broadcast goes out as type 0 with no
			// action.
			ActionLauncher.sendUnlockBroadcast(context, null, getMapsIntent());
			break;
		case BATTERY:
			Intent batteryIntent = new Intent(Intent.ACTION_MAIN);
			batteryIntent.setClassName("com.android.settings",
					"com.android.settings.fuelgauge.PowerUsageSummary");
			batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ActionLauncher.sendUnlockBroadcast(context, null, batteryIntent);
			break;
		case GOLOCKER:
			// Lock is the only case that does not go through sendUnlockBroadcast.
			context.sendBroadcast(new Intent(
					"com.evrotia.intent.action.LAUNCHER_LOCK"));
			break;
		case ALARM:
			// If none of the candidate packages is installed, findTargetIntent returns null and
			// the broadcast is type 0.
			LaunchTarget alarmLauncher = new AlarmTarget();
			ActionLauncher.sendUnlockBroadcast(context, null, findTargetIntent(
					context, alarmLauncher));
			break;
		case CALENDAR:
			Intent calendarIntent;
			// The APP_* launcher categories are only available from API 15, so older devices use
			// CalendarIntents, which is initialised before it is read.
			if (android.os.Build.VERSION.SDK_INT >= 15) {
				calendarIntent = getCategoryIntent("android.intent.category.APP_CALENDAR");
			} else {
				CalendarIntents.init();
				calendarIntent = CalendarIntents.getCalendarIntent();
			}
			ActionLauncher.sendUnlockBroadcast(context, null, calendarIntent);
			break;
		case CALCULATOR:
			LaunchTarget calculatorLauncher = new CalculatorTarget();
			ActionLauncher.sendUnlockBroadcast(context, null, findTargetIntent(
					context, calculatorLauncher));
			break;
		case WEATHER:
			ActionLauncher.sendUnlockBroadcast(context, null,
					getWeatherIntent(context));
			break;
		case GALLERY:
			// This flag is declared here and only reassigned in the MUSIC case, because every case
			// shares the switch block's scope.
			boolean appExist = false;
			String gallery = ThemeSettingProvider.getGalleryApp(context);
			if (gallery != null && !gallery.equals("")) {
				// getLaunchIntent may return null, and any exception raised by the query is caught
				// inside canResolve and counts as not resolvable, so the selector is shown.
				Intent i = IntentUtils.getLaunchIntent(context, gallery);
				if (IntentUtils.canResolve(context, i)) {
					appExist = true;
					ActionLauncher.sendUnlockBroadcast(context, null, i);
				}
			}

			if (!appExist) {
				showImageSelector(context);
			}
			break;
		case MUSIC:
			appExist = false;
			String music = ThemeSettingProvider.getMusicApp(context);
			if (music != null && !music.equals("")) {
				Intent i = IntentUtils.getLaunchIntent(context, music);
				if (IntentUtils.canResolve(context, i)) {
					appExist = true;
					ActionLauncher.sendUnlockBroadcast(context, null, i);
				}
			}

			if (!appExist) {
				showAudioSelector(context);
			}
			break;
		case EMAIL:
			Intent emailIntent = null;
			// Below SDK 15 the intent stays null, so the broadcast is sent as type 0.
			if (android.os.Build.VERSION.SDK_INT >= 15) {
				emailIntent = getCategoryIntent("android.intent.category.APP_EMAIL");
			}
			ActionLauncher.sendUnlockBroadcast(context, null, emailIntent);
			break;
		case MARKET:
			ActionLauncher.sendUnlockBroadcast(context, null,
					getCategoryIntent("android.intent.category.APP_MARKET"));
			break;
		default:
			break;
		}
	}

	public static void sendUnlockBroadcast(Context context, String action,
			Intent launchContent) {
		// Type is 3 when an intent is given, and the intent is wrapped in a Bundle under
		// "shareIntent"; it is 1 when only an action is given and 0 when neither is. The intent
		// wins if both are set. For example, PHONE sends type 1 with action "phone".
		Intent uIntent = new Intent(
				"com.evrotia.goscreenlock.unlock");
		uIntent.putExtra("theme", context.getPackageName());

		if (launchContent != null) {
			uIntent.putExtra("type", 3);
			Bundle bundle = new Bundle();
			bundle.putParcelable("shareIntent", launchContent);
			uIntent.putExtra("shareIntent", bundle);
		} else if (action != null) {
			uIntent.putExtra("type", 1);
		} else {
			uIntent.putExtra("type", 0);
		}
		uIntent.putExtra("action", action);
		// The String cast selects the putExtra(String, String) overload, because a bare null would
		// be ambiguous.
		uIntent.putExtra("pkgname", (String) null);
		uIntent.putExtra("classname", (String) null);
		context.sendBroadcast(uIntent);
	}

	private static Intent getMapsIntent() {
		Intent intent = null;
		if (android.os.Build.VERSION.SDK_INT >= 15) {
			intent = getCategoryIntent("android.intent.category.APP_MAPS");
		}
		return intent;
	}

	// 在已安装的程序中查找第一个匹配的目标程序，并生成启动它的Intent
	private static Intent findTargetIntent(Context con,
			LaunchTarget launchTarget) {
		// The first installed package, in PackageManager order rather than candidate-list order,
		// that matches any candidate decides the result.
		Intent retIntent = null;
		boolean findFlag = false;
		List<PackageInfo> installedPackages = null;
		try {
			installedPackages = con.getPackageManager().getInstalledPackages(
					PackageManager.GET_ACTIVITIES);

			// findFlag stops the outer loop, and the break below stops the inner loop, once a
			// match is built.
			for (int i = 0; i < installedPackages.size() && !findFlag; i++) {
				PackageInfo installedPackage = installedPackages.get(i);
				String installedPkgName = installedPackage.packageName;
				for (int j = 0; j < launchTarget.list.size(); j++) {
					LaunchTarget installedTarget = launchTarget.list.get(j);
					if (installedPkgName.contentEquals(installedTarget
							.getPackageName())) {
						retIntent = new Intent(Intent.ACTION_MAIN);
						retIntent.setClassName(
								installedTarget.getPackageName(),
								installedTarget.getActivityName());

						// Only candidates flagged as category targets get CATEGORY_LAUNCHER.
						if (installedTarget.isCategory()) {
							retIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						}

						retIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						findFlag = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			// A failure returns whatever was built before it, which is normally null.
			e.printStackTrace();
		}

		if (installedPackages != null) {
			installedPackages.clear();
		}

		// The candidate list is emptied, so a LaunchTarget is spent after one call; launch creates
		// a new one each time.
		launchTarget.list.clear();
		return retIntent;
	}

	/**
	 * 移除选择器视图
	 */
	public static final void dismiss() {
		if (container == null) {
			return;
		}
		// Each selector is removed from the same container it was added to before the reference is
		// dropped, so the next show creates a fresh one.
		if (audioSelector != null) {
			container.removeView(audioSelector);
			audioSelector = null;
		}

		if (imageSelector != null) {
			container.removeView(imageSelector);
			imageSelector = null;
		}

		container = null;
	}

	private static void showAudioSelector(Context context) {
		if (container == null) {
			return;
		}

		// Type 0 marks the audio chooser and type 1 the image chooser; init runs before the view
		// is added, and later calls only make the existing view visible again.
		if (audioSelector == null) {
			audioSelector = new Selector(context, container, 0);
			audioSelector.init();
			container.addView(audioSelector);
		}
		audioSelector.setVisibility(View.VISIBLE);
	}

	public static void showImageSelector(Context context) {
		if (container == null) {
			return;
		}

		if (imageSelector == null) {
			imageSelector = new Selector(context, container, 1);
			imageSelector.init();
			container.addView(imageSelector);
		}
		imageSelector.setVisibility(View.VISIBLE);
	}

	private static Intent getWeatherIntent(Context context) {
		Intent intent = null;
		String[] pkgNames = new String[] {
				"com.gau.go.launcherex.gowidget.weatherwidget",
				"com.macropinch.swan", "com.handmark.expressweather",
				"com.yahoo.mobile.client.android.weather",
				"com.weather.Weather", "com.aws.android",
				"com.accuweather.android" };

		// Packages are tried in array order, and the first installed one wins.
		for (String item : pkgNames) {
			if (IntentLauncher.isAppInstalled(context, item)) {
				intent = context.getPackageManager().getLaunchIntentForPackage(
						item);
				break;
			}
		}

		if (intent == null) {
			// When no listed app is installed, this action-only intent with no component is used
			// instead.
			intent = new Intent(
					"com.evrotia.goscreenlock.theme.goodmood.getjar.downloadGOWeater");
		}
		return intent;
	}

	/**
	 * Builds a MAIN intent for an app category, with NEW_TASK added so it can start as a new task.
	 */
	private static Intent getCategoryIntent(String category) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(category);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}

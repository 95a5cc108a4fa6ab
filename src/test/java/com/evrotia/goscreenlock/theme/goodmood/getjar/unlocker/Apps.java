package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs stand-in apps in Robolectric's package manager. */
final class Apps {
	/** Installs pkg with one launcher activity pkg.Main, labelled label, answering filters too. */
	static void install(String pkg, String label, IntentFilter... filters) throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		for (IntentFilter filter : filters) {
			pm.addIntentFilterForActivity(main, filter);
		}
	}

	/** A filter an app declares to open the given MIME type with action. */
	static IntentFilter filter(String action, String type) throws Exception {
		IntentFilter filter = new IntentFilter(action, type);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		return filter;
	}

}

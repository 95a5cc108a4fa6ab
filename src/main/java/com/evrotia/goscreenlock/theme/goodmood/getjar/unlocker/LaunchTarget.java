package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import java.util.ArrayList;
import java.util.List;

/**
 * One app to open, by package and activity. A target that stands for a kind of app (see
 * AlarmTarget) fills list with the known apps of that kind, in order of preference.
 */
class LaunchTarget {
	final List<LaunchTarget> list = new ArrayList<LaunchTarget>();
	private String packageName;
	private String activityName;
	/**
	 * True when the launch intent should also carry the LAUNCHER category.
	 */
	private boolean category;

	LaunchTarget() {
	}

	LaunchTarget(String packageName, String activityName, boolean category) {
		this.packageName = packageName;
		this.activityName = activityName;
		this.category = category;
	}

	final String getPackageName() {
		return packageName;
	}

	final String getActivityName() {
		return activityName;
	}

	final boolean isCategory() {
		return category;
	}
}

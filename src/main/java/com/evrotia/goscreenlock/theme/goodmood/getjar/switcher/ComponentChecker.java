/*
 * Looks up one activity component through the package manager and returns its class name, or the
 * word none when the package or activity is not installed.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.switcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentChecker {
    /**
     * Returns the activity's class name when pkg/cls is installed, else "none".
     */
    public static String checkActivity(Context context, String pkg, String cls) {
        try {
            // Flags 0: only the basic activity info is read.
            return context.getPackageManager().getActivityInfo(new ComponentName(pkg, cls), 0).name;
        } catch (PackageManager.NameNotFoundException e) {
            return "none";
        }
    }
}

package com.evrotia.goscreenlock.theme.goodmood.getjar.unlocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * PackageManager helpers that swallow failures: canResolve reports false and getLaunchIntent
 * returns null instead of throwing.
 */
public final class IntentUtils {
    public static boolean canResolve(Context con, Intent intent) {
        // True only when at least one default-category activity matches; any exception, including
        // one raised for a bad intent, leaves it false.
        boolean result = false;
        try {
            List<ResolveInfo> resolveInfos = con.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static Intent getLaunchIntent(Context con, String pkgName) {
        Intent intent = null;
        try {
            // Null when the package has no launchable activity or the lookup throws.
            intent = con.getPackageManager().getLaunchIntentForPackage(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}

package com.evmelin.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What a device registration tells the server about the device and the app.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** The screen's density in dots per inch. */
    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The app's version name; empty when the package can't be read. */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Static helpers that read package and device data from an Android Context: the package's version
 * code and version name, the secure Android ID, and dp-to-pixel conversion. One more call clears
 * the notifications this app has posted. Both version getters go through getPackageInfo. That
 * method returns null when there is no PackageManager or the package lookup fails, and each getter
 * then falls back to defaults instead of throwing.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.strings.TextDecoder;

public abstract class AppInfo {

    public static void cancelAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(NotificationManager.class)).cancelAll();
    }

    /**
     * Any exception from the settings lookup is logged through LogRouter and replaced by a fixed
     * decoded string, so callers get a String rather than a failure.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogRouter.logError(e);
            return TextDecoder.decode("jQDKH");
        }
    }

    @Nullable
    private static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();

        if (packageManager == null) {
            return null;
        }

        // Flags 0 requests the base PackageInfo with no optional sections. A NameNotFoundException
        // is logged as an event, with its message appended to a decoded prefix, and turned into
        // null.
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            String error = TextDecoder.decode("jQDKt");
            error = error + e.getMessage();
            LogRouter.logEvent(TextDecoder.decode("jQDKk"), error);
            return null;
        }
    }

    public static float dpToPixels(int dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Returns 0 when package info is unavailable, so a result of 0 also stands for unknown.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pInfo = getPackageInfo(context);
        if (pInfo != null) {
            return pInfo.versionCode;
        } else {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        int versionCode;
        String versionPostfix = TextDecoder.decode("jQDKV");

        PackageInfo pInfo = getPackageInfo(context);
        if (pInfo != null) {
            versionCode = pInfo.versionCode;
            versionPostfix = pInfo.versionName;
        } else {
            versionCode = 0;
        }

        // The format string from TextDecoder receives the version name first and the version code
        // second. Without package info these are a decoded fallback string and 0.
        return String.format(Locale.getDefault(), TextDecoder.decode("jQDKg"), versionPostfix, versionCode);
    }

}

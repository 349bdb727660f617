/*
 * Base availability logic, held in one shared static instance. getAvailability calls
 * checkAvailability with requiredVersion, which takes the status from AvailabilityCore and
 * replaces it with 18 when recovery is required. getResolutionIntent builds an Intent only for
 * error codes 1, 2 and 3. getResolutionPendingIntent wraps that Intent in an activity
 * PendingIntent and returns null for every other code, so callers can treat null as nothing to
 * resolve.
 */
package app.availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.ipc.PendingIntentConstants;
import app.strings.TextDecoder;

import app.platform.InstantAppChecker;

import app.wrappers.PackageInfoProvider;

public class AvailabilityBase {

    public static final int requiredVersion = AvailabilityCore.REQUIRED_VERSION;

    private static final AvailabilityBase instance = new AvailabilityBase();

    AvailabilityBase() {}

    public static AvailabilityBase getBaseInstance() {
        return instance;
    }

    /**
     * The core lookup returns 0 when the package is not installed, so 0 here means missing rather
     * than a real version.
     */
    public int getPlayServicesVersion(Context appContext) {
        return AvailabilityCore.getPlayServicesVersion(appContext);
    }

    /**
     * Codes 1 and 2 give a package-restricted Intent whose data Uri carries targetValue and an
     * assembled string, or a plain action Intent when the context supportsActions. Code 3 gives an
     * Intent whose data is built from targetValue. Any other code, including 0, gives null.
     */
    public Intent getResolutionIntent(Context context, int errorCode, String extra) {
        String targetValue = TextDecoder.decode("jHGhH");

        switch (errorCode) {
            case 1:
            case 2:
                if (context != null && InstantAppChecker.supportsActions(context)) {
                    Intent intent = new Intent(TextDecoder.decode("jHGhV"));
                    intent.setPackage(TextDecoder.decode("jHGhg"));
                    return intent;
                }
                // The assembled string is the prefix and requiredVersion, then three separator-led
                // fields: extra, the caller's package name and its version code. A field is left
                // empty when its input is missing, so a null context with empty extra yields
                // prefix, version and three bare separators.
                StringBuilder intentTarget = new StringBuilder();
                intentTarget.append(TextDecoder.decode("jHGh5"));
                intentTarget.append(requiredVersion);
                String separator = TextDecoder.decode("jHGh0");
                intentTarget.append(separator);
                if (!TextUtils.isEmpty(extra)) {
                    intentTarget.append(extra);
                }
                intentTarget.append(separator);
                if (context != null) {
                    intentTarget.append(context.getPackageName());
                }
                intentTarget.append(separator);
                if (context != null) {
                    try {
                        intentTarget.append(
                                PackageInfoProvider.forContext(context)
                                        .getPackageInfo(context.getPackageName(), 0)
                                        .versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        // ignore
                    }
                }
                String uriAuthority = intentTarget.toString();
                Intent queryIntent = new Intent(TextDecoder.decode("jHGhO"));
                Uri.Builder uriBuilder =
                        Uri.parse(TextDecoder.decode("jHGh4"))
                                .buildUpon()
                                .appendQueryParameter(TextDecoder.decode("jHGhQ"), targetValue);
                if (!TextUtils.isEmpty(uriAuthority)) {
                    uriBuilder.appendQueryParameter(TextDecoder.decode("jHGhT"), uriAuthority);
                }
                queryIntent.setData(uriBuilder.build());
                queryIntent.setPackage(TextDecoder.decode("jHGha"));
                queryIntent.addFlags(524288);
                return queryIntent;
            case 3:
                // The specific part is targetValue, the same value passed as the first query
                // parameter for codes 1 and 2.
                Uri partsUri = Uri.fromParts(TextDecoder.decode("jHGht"),
                        /*specificPart=*/ targetValue, /*fragment=*/ null);
                Intent partsIntent = new Intent(TextDecoder.decode("jHGhk"));
                partsIntent.setData(partsUri);
                return partsIntent;
        }
        return null;
    }

    /**
     * Returns a pending intent for the resolution intent of the given error code, or null if
     * there is none.
     *
     * @param context The context for the application
     * @param errorCode The error code
     * @param requestCode The request code of the pending intent.
     * @return Pending intent for launching
     */
    public PendingIntent getPendingIntent(Context context, int errorCode,
            int requestCode) {
        return getResolutionPendingIntent(context, errorCode, requestCode, null);
    }

    /**
     * Returns null whenever getResolutionIntent does, so only codes 1, 2 and 3 produce a
     * PendingIntent. FLAG_UPDATE_CURRENT makes a repeat call with the same requestCode and an
     * equal Intent update the extras of the existing PendingIntent.
     */
    public PendingIntent getResolutionPendingIntent(Context context, int errorCode,
            int requestCode, String extra) {
        Intent intent = getResolutionIntent(context, errorCode, extra);

        return (intent == null) ? null :
                PendingIntent.getActivity(
                        context, requestCode, intent,
                        PendingIntentConstants.baseFlags | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public String getErrorString(int errorCode) {
        return AvailabilityCore.getErrorString(errorCode);
    }

    /**
     * Returns the availability status code for the required version; 0 means available.
     *
     * @param context The context for the application.
     * @return The availability status code.
     */
    public int getAvailability(Context context) {
        return checkAvailability(context, requiredVersion);
    }

    /**
     * The core status is computed against minApkVersion, then replaced by 18 whenever
     * isRecoveryRequired holds. That covers a core result of 18, and a result of 1 while the
     * probed package is installed and enabled or has an install session. For example, a core
     * result of 1 with such a session present returns 18.
     */
    public int checkAvailability(Context context, int minApkVersion) {
        int deviceStatus = AvailabilityCore.getAvailabilityStatus(context, minApkVersion);
        if (AvailabilityCore.isRecoveryRequired(context, deviceStatus)) {
            return 18;
        }

        return deviceStatus;
    }

    /**
     * The core check also counts a pending install session for the package as installed.
     */
    public boolean isPackageEnabled(Context context, String packageName) {
        return AvailabilityCore.isPackageInstalledAndEnabled(context, packageName);
    }

    /**
     * Returns <code>true</code> if the given error code is one the user can recover from.
     */
    public boolean isUserRecoverableError(int errorCode) {
        return AvailabilityCore.isUserRecoverableError(errorCode);
    }
}

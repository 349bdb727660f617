/*
 * Static checks on a services package and a companion store package. getAvailabilityStatus runs a
 * fixed sequence of steps and returns 0 or the first failure: 9 for a store or signature problem,
 * 1 when the target is not found, 2 when it is too old, 3 when it is disabled. It throws on a bad
 * manifest value. isPlayServicesSignatureValid memoizes its answer in checkedOnce and
 * cachedResult, which PackageSignatureChecker also relies on. notificationFlag is shared with
 * ApiAvailability.
 */
package app.availability;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.UserManager;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.signin2.ManifestMeta;
import app.signin2.Preconditions;
import app.strings.TextDecoder;

import app.platform.InstantAppChecker;
import app.platform.PackageChecks;
import app.platform.SdkChecks;
import app.platform.VersionUtils;

import app.wrappers.PackageInfoProvider;

public abstract class AvailabilityCore {

    public static final int REQUIRED_VERSION = 12451000;

    /**
     * Returns the installed version code of the package, or 0 if it is not installed.
     */
    public static int getPlayServicesVersion(Context context) {
        // A NameNotFoundException means the package is not installed and maps to 0.
        try {
            PackageInfo packageInfo =
                    context
                            .getPackageManager()
                            .getPackageInfo("com.google.android.gms", /*flags=*/ 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Returns the string for the given error code.
     */
    public static String getErrorString(int errorCode) {
        return ConnectionStatus.getStatusString(errorCode);
    }

    /**
     * Returns the resources of the package, or null if it is not installed.
     */
    public static Resources loadPlayServicesResources(Context context) {
        try {
            return context
                            .getPackageManager()
                            .getResourcesForApplication("com.google.android.gms");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Checks once whether the package matches only the full known signature set and not the
     * first one; the result is cached.
     */
    public static boolean isPlayServicesSignatureValid(Context context) {
        // checkedOnce is set in finally, so even a failed lookup is not retried. After a
        // NameNotFoundException, cachedResult keeps its prior value, false by default.
        if (!checkedOnce) {
            try {
                PackageInfo packageInfo =
                        PackageInfoProvider.forContext(context)
                                .getPackageInfo(
                                        "com.google.android.gms",
                                        64);

                PackageSignatureChecker.getInstance(context);
                // True only when the package fails with the first known signature alone but passes
                // with the full set, for example when it is signed by a later entry of
                // KnownSignatures.
                if (packageInfo != null
                        && !PackageSignatureChecker.isTrustedPackage(packageInfo, false)
                        && PackageSignatureChecker.isTrustedPackage(packageInfo, true)) {
                    cachedResult = true;
                } else {
                    cachedResult = false;
                }
            } catch (PackageManager.NameNotFoundException e) {

            } finally {
                checkedOnce = true;
            }
        }
        // When InstantAppChecker.isSupported is false the answer is true regardless of the cached
        // signature result.
        return cachedResult || !InstantAppChecker.isSupported();
    }

    /**
     * Returns 0 if the package is installed, correctly signed, new enough and enabled,
     * otherwise an error code.
     *
     * @param context the application context.
     * @param minApkVersion The minimum version code required.
     * @return 0 or an error code
     */
    public static int getAvailabilityStatus(Context context, int minApkVersion) {
        // Any Throwable from reading this resource, including a missing resource, is swallowed, so
        // this step never changes the outcome.
        try {
            context.getResources().getString(DialogThemeIds.dialogThemeId);
        } catch (Throwable t) {
        }

        String appPackageName = context.getPackageName();
        String targetPackage = TextDecoder.decode("jHGhA");
        // The manifest check runs only when the caller is not the target package itself and
        // skipManifestCheck is unset. A meta value of 0 counts as missing, and any other value
        // must equal REQUIRED_VERSION exactly: 12451001 throws the incorrect-value exception
        // instead of returning a code.
        if (!targetPackage.equals(appPackageName)
                && !skipManifestCheck.get()) {
            int currentPlayServicesVersion = ManifestMeta.getMetaValue(context);

            // Throw if the manifest value is missing or differs from the required version
            if (currentPlayServicesVersion == 0) {
                throw new GooglePlayServicesMissingManifestValueException();
            } else if (currentPlayServicesVersion != REQUIRED_VERSION) {
                throw new GooglePlayServicesIncorrectManifestValueException(
                        currentPlayServicesVersion);
            }
        }

        boolean checkVending = false;


        // The store package is checked only when neither supportsActions nor isSideloaded holds;
        // otherwise its lookup and both of its signature comparisons are skipped.
        if (!InstantAppChecker.supportsActions(context) && !InstantAppChecker.isSideloaded(context)) {
            checkVending = true;
        }

        // A negative minApkVersion fails this precondition before any package lookup.
        Preconditions.checkArgument(minApkVersion >= 0);

        String packageName = context.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        PackageInfo vendingPackageInfo = null;
        if (checkVending) {
            try {
                // Without the store package the result is 9, the same code used for signature
                // failures, not 1.
                vendingPackageInfo = packageManager.getPackageInfo(
                                "com.android.vending", 8256);
            } catch (PackageManager.NameNotFoundException e) {
                String.valueOf(packageName).concat(TextDecoder.decode("jHGhD"));
                return 9;
            }
        }

        PackageInfo packageInfo;
        try {
            // Failing this lookup returns 1; the ApplicationInfo fallback below is the only other
            // path that does.
            packageInfo = packageManager.getPackageInfo(targetPackage, 64);
        } catch (PackageManager.NameNotFoundException e) {
            String.valueOf(packageName).concat(TextDecoder.decode("jHGhw"));
            return 1;
        }

        PackageSignatureChecker.getInstance(context);
        // The target must match the full known signature set, with isTrustedPackage's system-app
        // rule applying to its two specially named packages.
        if (!PackageSignatureChecker.isTrustedPackage(packageInfo, true)) {
            String.valueOf(packageName).concat(TextDecoder.decode("jHGhx"));
            return 9;
        }

        if (checkVending) {
            // checkVending is true here only after the store lookup succeeded, so
            // vendingPackageInfo is set.
            Preconditions.checkNotNull(vendingPackageInfo);
            if (!PackageSignatureChecker.isTrustedPackage(vendingPackageInfo, true)) {
                String.valueOf(packageName).concat(TextDecoder.decode("jHGhy"));
                return 9;
            }
        }

        // Both packages must share the first signature.
        if (checkVending
                && vendingPackageInfo != null
                && !vendingPackageInfo
                        .signatures[0].equals(packageInfo.signatures[0])) {
            String.valueOf(packageName).concat(TextDecoder.decode("jHGhu"));
            return 9;
        }

        // Both sides go through normalizeVersion before comparing, never raw codes; a lower
        // normalized target version returns 2 before the enabled state is looked at.
        if (VersionUtils.normalizeVersion(packageInfo.versionCode)
                < VersionUtils.normalizeVersion(minApkVersion)) {
            return 2;
        }

        // applicationInfo may be absent from the PackageInfo, so it is fetched separately. A
        // failure there is logged through Log.wtf and reported as 1, like a missing package.
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null) {
            try {
                applicationInfo = packageManager.getApplicationInfo(targetPackage, 0);
            } catch (PackageManager.NameNotFoundException e) {
                String name = String.valueOf(packageName);
                Log.wtf(TextDecoder.decode("jHGh8"), name.concat(
                        TextDecoder.decode("jHGh2")), e);
                return 1;
            }
        }

        // A disabled target returns 3 only after every signature and version check passed, so a
        // package that is both disabled and outdated reports 2.
        if (!applicationInfo.enabled) {
            return 3;
        }

        return 0;
    }

    /**
     * ApiAvailability clears this when it posts the notification for codes 1, 2 or 3.
     */
    static final AtomicBoolean notificationFlag = new AtomicBoolean();

    /**
     * When true, getAvailabilityStatus skips the manifest version check.
     */
    private static final AtomicBoolean skipManifestCheck = new AtomicBoolean();

    /**
     * Returns true for code 18, and for code 1 when the package is installed and enabled.
     */
    public static boolean isRecoveryRequired(Context appContext, int statusCode) {
        // Code 1 counts as a recovery case only when the probed package is installed and enabled
        // or has an install session; every other code except 18 gives false.
        if (statusCode == 18) {
            return true;
        } else if (statusCode == 1) {
            return isPackageInstalledAndEnabled(appContext, TextDecoder.decode("jHGh1"));
        }
        return false;
    }

    /**
     * Together with cachedResult this memoizes isPlayServicesSignatureValid for the life of the
     * process.
     */
    static boolean checkedOnce;


    private static boolean cachedResult;

    /**
     * Returns true if the application restrictions hold the checked value.
     */
    public static boolean isUserRestricted(Context context) {
        // Restrictions are read only from JellyBean on; below that the user is never treated as
        // restricted.
        if (SdkChecks.isAtLeastJellyBean()) {
            Object userManager = context.getSystemService(TextDecoder.decode("jHGh6"));
            Preconditions.checkNotNull(userManager);
            BaseBundle appRestrictions =
                    ((UserManager) userManager)
                            .getApplicationRestrictions(context.getPackageName());
            // A null restrictions bundle, or a key whose value differs, means unrestricted.
            if (appRestrictions != null
                    && TextDecoder.decode("jHGhC").equals(appRestrictions.getString(
                    TextDecoder.decode("jHGho")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns <code>true</code> if the given error code can be recovered from by the user.
     *
     * @param connectionStatusCode the connection status code
     * @return true if the error code is recoverable
     */
    public static boolean isUserRecoverableError(int connectionStatusCode) {
        // Exactly codes 1, 2, 3 and 9 are recoverable, which are all the non-zero codes
        // getAvailabilityStatus returns; 18 from checkAvailability is not.
        switch (connectionStatusCode) {
            case 1:
            case 2:
            case 3:
            case 9:
                return true;
        }

        return false;
    }

    /**
     * Checks the given package for the given uid.
     */
    public static boolean checkPackagePermission(
            Context context, int callingUid, String callingPackage) {
        return PackageChecks.checkUidPackage(context, callingUid, callingPackage);
    }

    static boolean isPackageInstalledAndEnabled(Context context, String packageName) {
        // For one specific package name the user-restriction check is skipped and only the enabled
        // flag counts.
        boolean skipRestrictionCheck = packageName.equals(TextDecoder.decode("jHGhl"));
        if (SdkChecks.isAtLeastLollipop()) {
            List<PackageInstaller.SessionInfo> sessionInfos;
            try {
                // Any failure while listing sessions returns false at once, without falling back
                // to the ApplicationInfo lookup.
                sessionInfos = context.getPackageManager().getPackageInstaller().getAllSessions();
            } catch (Exception e) {
                return false;
            }
            // An install session for the package also counts.
            for (PackageInstaller.SessionInfo sessionInfo : sessionInfos) {
                if (packageName.equals(sessionInfo.getAppPackageName())) {
                    return true;
                }
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(packageName, 8192);
            if (skipRestrictionCheck) {
                return applicationInfo.enabled;
            }
            // Otherwise the package must be enabled and isUserRestricted must be false; a package
            // that is not found gives false.
            return applicationInfo.enabled && !isUserRestricted(context);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Builds user-facing texts for numbered availability error codes: button labels, dialog titles and
 * messages. Texts come either from this app's own resources or, by name, from string resources of
 * the com.google.android.gms package, which getResourceString loads and caches per locale;
 * formatErrorString inserts the app name into such a text. Messages that mention the app use
 * getAppName, which prefers the package label. A code with no case of its own gets a generic text,
 * or null for titles, which getErrorTitle turns into a default title.
 */
package app.signin2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import androidx.core.os.ConfigurationCompat;
import app.availability.AvailabilityResources;
import app.availability.DialogThemeIds;
import app.collection.SimpleCache;
import app.packages.PackageInfoProvider;
import app.res.NotificationStrings;
import app.strings.TextDecoder;
import app.util.InstantAppChecker;

public abstract class GoogleApiErrors {

    /**
     * Maps a resource name to its loaded string; it is shared by all callers, guarded by its own
     * monitor, and valid only for cachedLocale.
     */
    private static final SimpleCache cache = new SimpleCache();

    private static Locale cachedLocale;

    public static String getAppName(Context context) {
        String packageName = context.getPackageName();
        try {
            // The label lookup may fail with a missing package or a null label; either case falls
            // back to ApplicationInfo.name and then, if that is empty, to the package name.
            return PackageInfoProvider.getInstance(context).getAppLabel(packageName).toString();
        } catch (PackageManager.NameNotFoundException | NullPointerException unused) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String name = applicationInfo.name;
            return TextUtils.isEmpty(name) ? packageName : name;
        }
    }

    public static String getErrorButtonText(Context context, int errorType) {
        Resources resources = context.getResources();
        // Codes 1, 2 and 3 give install, update and enable labels; any other code, including 0 or
        // negatives, gets the platform OK text.
        if (errorType != 1) {
            return errorType != 2 ? errorType != 3 ? resources.getString(android.R.string.ok) : resources.getString(NotificationStrings.enableButton) : resources.getString(NotificationStrings.updateButton);
        }
        return resources.getString(NotificationStrings.installButton);
    }

    public static String getErrorMessage(Context context, int errorCode) {
        Resources resources = context.getResources();
        String appName = getAppName(context);
        if (errorCode == 1) {
            return resources.getString(NotificationStrings.installMessage, appName);
        }
        // Instant apps get an update text without the app name; other apps get one with it.
        if (errorCode == 2) {
            return InstantAppChecker.isInstantApp(context) ? resources.getString(NotificationStrings.instantAppUpdateMessage) : resources.getString(NotificationStrings.updateMessage, appName);
        } else if (errorCode == 3) {
            return resources.getString(NotificationStrings.enableMessage, appName);
        } else {
            if (errorCode == 5) {
                return formatErrorString(context, TextDecoder.decode("jO4w"), appName);
            } else if (errorCode == 7) {
                return formatErrorString(context, TextDecoder.decode("jO42"), appName);
            } else {
                if (errorCode == 9) {
                    return resources.getString(NotificationStrings.invalidMessage, appName);
                } else if (errorCode != 20) {
                    if (errorCode == 16) {
                        return formatErrorString(context, TextDecoder.decode("jO4u"), appName);
                    } else if (errorCode == 17) {
                        return formatErrorString(context, TextDecoder.decode("jO4y"), appName);
                    } else if (errorCode != 18) {
                        // Any code not matched above, such as 4 or 6, falls back to this generic
                        // string formatted with the app name.
                        return resources.getString(DialogThemeIds.dialogThemeId, appName);
                    } else {
                        return resources.getString(NotificationStrings.updatingMessage, appName);
                    }
                } else {
                    return formatErrorString(context, TextDecoder.decode("jO48"), appName);
                }
            }
        }
    }

    public static String getSafeErrorMessage(Context context, int errorCode) {
        // Codes 6 and 19 use a separate Play services text here; all other codes take the same
        // path as getErrorMessage.
        if (errorCode == 6 || errorCode == 19) {
            String appName = getAppName(context);
            return formatErrorString(context, TextDecoder.decode("jO41"), appName);
        }
        return getErrorMessage(context, errorCode);
    }

    public static String getErrorTitle(Context context, int errorCode) {
        String resourceString;
        if (errorCode == 6) {
            resourceString = getResourceString(context, TextDecoder.decode("jO46"));
        } else {
            resourceString = getErrorTitleForCode(context, errorCode);
        }
        // A null from either lookup ends in the default title; this covers code 18, unknown codes,
        // and a missing Play services string for code 6.
        return resourceString == null ? context.getResources().getString(NotificationStrings.defaultTitle) : resourceString;
    }

    public static String getErrorTitleForCode(Context context, int errorType) {
        Resources resources = context.getResources();
        if (errorType == 1) {
            return resources.getString(NotificationStrings.installTitle);
        }
        if (errorType != 2) {
            if (errorType != 3) {
                if (errorType == 5) {
                    return getResourceString(context, TextDecoder.decode("jO4P"));
                }
                if (errorType == 7) {
                    return getResourceString(context, TextDecoder.decode("jO4l"));
                }
                if (errorType == 20) {
                    return getResourceString(context, TextDecoder.decode("jO4C"));
                }
                switch (errorType) {
                    case 17:
                        return getResourceString(context, TextDecoder.decode("jO4o"));
                    case 18:
                        // Code 18 leaves the switch and reaches the final return, so it gets null
                        // just like the default case.
                        break;
                    default:
                        return null;
                }
            } else {
                return resources.getString(NotificationStrings.enableTitle);
            }
        } else {
            return resources.getString(NotificationStrings.updateTitle);
        }
        return null;
    }

    private static String formatErrorString(Context context, String name, String argument) {
        Resources resources = context.getResources();
        String resourceString = getResourceString(context, name);
        if (resourceString == null) {
            // When the named string is missing from Play services, the generic string is used
            // instead; it still receives the app name as its format argument.
            resourceString = resources.getString(DialogThemeIds.dialogThemeId);
        }
        // Formatting uses the locale of the current configuration, so the result follows the
        // device language setting.
        return String.format(resources.getConfiguration().locale, resourceString, argument);
    }

    // Reads a string resource from the Play services package, cached per locale.
    private static String getResourceString(Context context, String name) {
        String cached;
        SimpleCache simpleCache = cache;
        synchronized (simpleCache) {
            Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
            // A locale change clears every cached entry, so strings loaded for an earlier language
            // are never returned.
            if (!locale.equals(cachedLocale)) {
                simpleCache.clear();
                cachedLocale = locale;
            }
            cached = (String) simpleCache.get(name);
            if (cached == null) {
                Resources loadPlayServicesResources = AvailabilityResources.loadPlayServicesResources(context);
                // These failure paths return null without caching, so a missing package, an
                // unknown name or an empty string is looked up again on the next call.
                if (loadPlayServicesResources == null) {
                    return null;
                }
                int identifier = loadPlayServicesResources.getIdentifier(name, "string", "com.google.android.gms");
                if (identifier == 0) {
                    return null;
                }
                String string = loadPlayServicesResources.getString(identifier);
                if (TextUtils.isEmpty(string)) {
                    return null;
                }
                simpleCache.put(name, string);
                return string;
            }
        }
        return cached;
    }
}

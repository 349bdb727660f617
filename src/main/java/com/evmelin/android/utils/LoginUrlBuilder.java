package com.evmelin.android.utils;

import android.content.pm.ActivityInfo;

import androidx.annotation.Nullable;

import app.browser.BrowserResolver;

import com.evmelin.api.common.Environment;
import com.evmelin.api.common.EnvironmentSettings;

/**
 * Where an account login goes: the sign-in page of the environment's region, opened in the
 * device's custom-tab browser when it has one.
 */
public final class LoginUrlBuilder {

    private LoginUrlBuilder() {
    }

    /** The sign-in page (OAuth authorization endpoint) of [environment]'s region. */
    public static String buildLoginUrl(Environment environment, EnvironmentSettings settings) {
        return environment.getAccountProvider().getAuthEndpoint();
    }

    /** The package of the browser the login opens in; null lets the system choose. */
    @Nullable
    public static String resolveBrowser(EnvironmentSettings settings, BrowserResolver browsers) {
        return getCustomBrowserPackage(settings, browsers);
    }

    /** The package of the device's custom-tab browser; null when it has none. */
    @Nullable
    public static String getCustomBrowserPackage(EnvironmentSettings settings, BrowserResolver browsers) {
        ActivityInfo browser = browsers == null ? null : browsers.getActivityInfo();
        return browser == null ? null : browser.packageName;
    }
}

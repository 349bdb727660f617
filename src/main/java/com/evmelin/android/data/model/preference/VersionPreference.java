package com.evmelin.android.data.model.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import app.util.AppInfo;

/**
 * The settings entry showing the app's version name as its summary; NotificationSettingsFragment
 * copies the version when it is tapped.
 */
@SuppressWarnings("deprecation")
public class VersionPreference extends Preference {
    public VersionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSummary(AppInfo.getVersionName(context));
    }
}

package com.evmelin.android.data.model.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.evmelin.android.R;

/**
 * The entry that opens the system's notification settings of the app. Its summary tells whether
 * the app's notifications are on (refreshState, on every resume of the settings screen).
 */
@SuppressWarnings("deprecation")
public class SystemNotificationPreference extends Preference {
    public SystemNotificationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshState(boolean notificationsEnabled) {
        setSummary(notificationsEnabled
                ? R.string.settings_system_notifications_on
                : R.string.settings_system_notifications_off);
    }
}

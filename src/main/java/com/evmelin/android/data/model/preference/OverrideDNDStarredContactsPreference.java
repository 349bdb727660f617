package com.evmelin.android.data.model.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import app.incident.actions3.PrefKey;
import app.util.PermissionChecks;

/**
 * The switch letting alerts through Do Not Disturb like starred contacts. NotificationSettingsFragment
 * stores the wanted value under PrefKey.DND_TOGGLE and asks for the notification policy access it
 * needs; refreshState shows the switch on only while both hold.
 */
@SuppressWarnings("deprecation")
public class OverrideDNDStarredContactsPreference extends SwitchPreference {
    public OverrideDNDStarredContactsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshState() {
        boolean wanted = getSharedPreferences() != null
                && getSharedPreferences().getBoolean(PrefKey.DND_TOGGLE.toString(), false);
        setChecked(wanted && PermissionChecks.isDndPolicyGranted(getContext()));
    }
}

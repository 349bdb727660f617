package com.evmelin.android.data.model.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * The switch that lets alerts override the system volume. The override needs the notification
 * policy access (NotificationSettingsFragment asks for it when the switch is turned on), so
 * applyState turns the switch off while the access is missing, and it can be used only while the
 * device's state is known (granted).
 */
@SuppressWarnings("deprecation")
public class OverrideSystemVolumePreference extends SwitchPreference {
    public OverrideSystemVolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyState(boolean policyAccessGranted, boolean granted) {
        setEnabled(granted);
        if (!policyAccessGranted) {
            setChecked(false);
        }
    }
}

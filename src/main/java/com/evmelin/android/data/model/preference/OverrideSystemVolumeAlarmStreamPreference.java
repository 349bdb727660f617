package com.evmelin.android.data.model.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import com.evmelin.android.R;

/**
 * The switch that plays alerts on the alarm stream, over the system volume. updateVolumeState
 * makes it usable only while the device's state is known and acknowledged, and its summary tells
 * whether the override is in effect (switched on and the alert channel has a sound).
 */
@SuppressWarnings("deprecation")
public class OverrideSystemVolumeAlarmStreamPreference extends SwitchPreference {
    public OverrideSystemVolumeAlarmStreamPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateVolumeState(boolean granted, boolean acknowledged, boolean overrideVolumeEnabled) {
        setEnabled(granted && acknowledged);
        setSummary(overrideVolumeEnabled
                ? R.string.settings_override_volume_on
                : R.string.settings_override_volume_off);
    }
}

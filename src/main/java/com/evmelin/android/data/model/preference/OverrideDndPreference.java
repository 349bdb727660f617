package com.evmelin.android.data.model.preference;

import android.app.NotificationChannel;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.evmelin.android.R;

import app.util.NotificationHelper;

/**
 * The entry that opens the urgent channel's system settings, where the channel may be let through
 * Do Not Disturb. Its summary tells whether the channel currently overrides Do Not Disturb
 * (refreshState); without the channel it reads as not overriding.
 */
@SuppressWarnings("deprecation")
public class OverrideDndPreference extends Preference {
    public OverrideDndPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshState() {
        NotificationChannel channel = NotificationHelper.findUrgentChannel(getContext());
        boolean bypassesDnd = channel != null && channel.canBypassDnd();
        setSummary(bypassesDnd ? R.string.settings_override_dnd_on : R.string.settings_override_dnd_off);
    }
}

package com.evmelin.android.data.model.preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * The settings entry that shows the app's "about" dialog (its title and message come from the
 * preferences XML). NotificationSettingsFragment recognises it by type to track the view.
 */
@SuppressWarnings("deprecation")
public class AboutDialogPreference extends DialogPreference {
    public AboutDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(null);
    }
}

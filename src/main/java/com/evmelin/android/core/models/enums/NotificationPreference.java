package com.evmelin.android.core.models.enums;

/**
 * Notification preferences kept in the app's shared preferences, each under its name.
 */
public enum NotificationPreference {
    /** Whether opening the open-incidents list clears the app's notifications (default off). */
    PUSH_CLEAR_NOTIFICATIONS
}

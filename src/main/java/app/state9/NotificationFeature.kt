package app.state9

import app.model6.ListBundle

/**
 * Notification features checked with RuleChecker.check (GCMIntentService, NotificationSettingsFragment).
 * Which launch items a feature requires can't be read from the code, so a feature names none: it is
 * on once the account's launch configuration has loaded, and off before.
 */
sealed class NotificationFeature : ListBundle() {
    /** The user's own preference decides whether an alert overrides the volume. */
    object OVERRIDE_PREFERENCE : NotificationFeature()

    /** The notification troubleshooting screen in the settings. */
    object TROUBLESHOOTING_SCREEN : NotificationFeature()
}

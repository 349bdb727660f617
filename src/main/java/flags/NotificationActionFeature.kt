package flags

import app.model6.ListBundle

/**
 * Features of a notification's actions checked with RuleChecker.check (GCMIntentService). Which launch
 * items a feature requires can't be read from the code, so a feature names none: it is on once the
 * account's launch configuration has loaded, and off before.
 */
sealed class NotificationActionFeature : ListBundle() {
    /** A notification's actions go to a broadcast receiver instead of a service. */
    object BROADCAST_ACTIONS : NotificationActionFeature()
}

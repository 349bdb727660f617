package flags

import app.model6.ListBundle

/**
 * Features checked with RuleChecker.check (app.analytics5.EventRecorderFactory). Which launch items a
 * feature requires can't be read from the code, so a feature names none: it is on once the account's
 * launch configuration has loaded, and off before.
 */
sealed class Feature : ListBundle() {
    /** Timed analytics events are sent without their time. */
    object TIMED_EVENT_WITHOUT_TIME : Feature()
}

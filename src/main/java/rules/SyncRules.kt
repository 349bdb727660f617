package rules

import app.model6.ListBundle

/**
 * Rules checked with RuleEvaluator.evaluate by app/sync4/EventRepository; like [Rule], a rule names
 * no launch items and holds once the account's screen state has loaded.
 */
sealed class SyncRules : ListBundle() {
    /** Whether the schedules are read from the cache instead of being fetched. */
    object ALL : SyncRules()
}

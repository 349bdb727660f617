package app.factory3

import app.model6.ListBundle

/**
 * Rules checked with RuleEvaluator.evaluate by app/state2/ListViewModel; like rules.SyncRules, a
 * rule names no launch items and holds once the account's screen state has loaded.
 */
sealed class RuleSource : ListBundle() {
    /** Whether a tapped schedule is renamed (the rule holds) or relabelled. */
    object ALL : RuleSource()
}

package rules

import app.model6.ListBundle

/**
 * Rules checked with RuleEvaluator.evaluate by the workflow list (app/items2/ItemViewModel); like
 * [Rule], a rule names no launch items and holds once the account's screen state has loaded.
 */
sealed class RuleSet : ListBundle() {
    /** Whether the list pages through the workflows (and filters by title) instead of loading them once. */
    object ALL : RuleSet()
}

package rules

import app.model6.ListBundle

/**
 * Rules checked with RuleEvaluator.evaluate by app/sync4/PageLoader. Which launch items a rule
 * requires can't be read from the code, so a rule names none: it holds once the account's screen
 * state has loaded (as features.FeatureFlag and app.rules.RuleKey do).
 */
sealed class Rule : ListBundle() {
    /** Whether the schedule pages come from the primary source rather than the fallback. */
    object PRIMARY_PAGE_SOURCE : Rule()
}

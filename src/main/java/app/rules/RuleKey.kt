package app.rules

import app.model6.ListBundle

/**
 * Rules checked with RuleEvaluator.evaluate (PageFetcher, the on-call widget's SessionManager).
 * Which launch items a rule requires can't be read from the code, so a rule names none: it holds
 * once the account's screen state has loaded, and not before (as features.FeatureFlag does).
 */
sealed class RuleKey : ListBundle() {
    /** The default rule: PageFetcher takes the larger page size while it holds. */
    object DEFAULT : RuleKey()

    /** The trial rule: SessionManager picks the query of its records by it. */
    object TRIAL : RuleKey()
}

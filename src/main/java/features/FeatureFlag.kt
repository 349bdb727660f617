package features

import app.model6.ListBundle

/**
 * Feature flags checked with RuleChecker.check. Which launch items (abilities, toggles, features,
 * preference values) a flag requires can't be read from the code, so a flag names none: it is on
 * once the account's launch configuration has loaded, and off before.
 */
sealed class FeatureFlag : ListBundle() {
    /** Links into the app (DeepLinkParser). */
    object DEEP_LINKS : FeatureFlag()
}

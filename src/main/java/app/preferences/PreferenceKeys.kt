package app.preferences

import app.model6.ListBundle

/**
 * Preference rules checked with RuleChecker.check (app.checks.ConditionalCheckList). Which launch items
 * a preference requires can't be read from the code, so a key names none: it holds once the account's
 * launch configuration has loaded, and not before.
 */
sealed class PreferenceKeys : ListBundle() {
    /** The signed-in user is set up as a stakeholder. */
    object STAKEHOLDER : PreferenceKeys()
}

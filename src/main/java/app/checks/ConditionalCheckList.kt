/*
 * Builds the list of access conditions for the current session user and returns only those whose
 * isAvailable holds. A list passed to the constructor replaces the built-in one entirely.
 * Otherwise the STAKEHOLDER preference chooses between two five-entry lists that differ only in
 * their third check. Each getItems call rebuilds the checks and reads the preference again, so a
 * changed preference or session user shows up on the next call.
 */
package app.checks

import app.access.Condition
import app.access.NonLimitedUserCheck
import app.access.NonStakeholderAltCheck
import app.access.NonStakeholderUserCheck
import app.access.PlainUserCheck
import app.access.PresentUserCheck
import app.access.StakeholderSettingsCheck
import app.factory3.RuleChecker
import app.links.SessionProvider
import app.preferences.PreferenceKeys
import app.remoteconfig.FeatureFlags

class ConditionalCheckList(
    private val context: SessionProvider,
    private val settings: FeatureFlags,
    private val preferences: RuleChecker,
    private val checks: List<Condition>? = null
) : ListProvider {
    override fun getItems(): List<Condition> {
            // Filtering keeps the build order, so callers see the surviving checks in the order
            // listed below.
            return buildChecks().filter(Condition::isAvailable)
        }

    private fun buildChecks(): List<Condition> {
        // The preference is read even when an injected list is present, although its value is then
        // ignored.
        val stakeholder = preferences.check(PreferenceKeys.STAKEHOLDER)
        // An injected list wins whatever the preference says; an empty injected list yields no
        // items rather than the defaults.
        return checks ?: if (stakeholder) {
            listOf(
                StakeholderSettingsCheck(context.getUser(), settings),
                NonLimitedUserCheck(context.getUser()),
                NonStakeholderUserCheck(context.getUser()),
                PlainUserCheck(context.getUser()),
                PresentUserCheck(context.getUser())
            )
        } else {
            listOf(
                StakeholderSettingsCheck(context.getUser(), settings),
                NonLimitedUserCheck(context.getUser()),
                NonStakeholderAltCheck(context.getUser()),
                PlainUserCheck(context.getUser()),
                PresentUserCheck(context.getUser())
            )
        }
    }
}

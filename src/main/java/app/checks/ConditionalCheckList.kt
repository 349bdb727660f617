package app.checks

import app.access.Condition
import app.access.FeatureSettingsCheck
import app.access.LatestClaimCheck
import app.access.RobberyCheck
import app.access.StakeholderCheck
import app.access.SubscriberCheck
import app.access.TheftCheck
import app.factory3.RuleChecker
import app.links.SessionProvider
import app.preferences.PreferenceKeys
import app.remoteconfig.FeatureFlags

internal class ConditionalCheckList(
    private val context: SessionProvider,
    private val settings: FeatureFlags,
    private val preferences: RuleChecker,
    private val checks: List<Condition>? = null
) : ListProvider {
    /**
     * Rebuilt on every read, so a change to the stakeholder preference or user shows on the next
     * access. Checks that report unavailable are dropped.
     */
    override val items: List<Condition>
        get(): List<Condition> {
            return buildChecks().filter(Condition::isAvailable)
        }

    private fun buildChecks(): List<Condition> {
        val stakeholder = preferences.check(PreferenceKeys.STAKEHOLDER)
        // A non-null injected list always wins over the preference. The two default lists differ
        // only in the third check: subscriber for stakeholders, robbery otherwise.
        return checks ?: if (stakeholder) {
            listOf(
                FeatureSettingsCheck(context.getUser(), settings),
                StakeholderCheck(context.getUser()),
                SubscriberCheck(context.getUser()),
                TheftCheck(context.getUser()),
                LatestClaimCheck(context.getUser())
            )
        } else {
            listOf(
                FeatureSettingsCheck(context.getUser(), settings),
                StakeholderCheck(context.getUser()),
                RobberyCheck(context.getUser()),
                TheftCheck(context.getUser()),
                LatestClaimCheck(context.getUser())
            )
        }
    }
}

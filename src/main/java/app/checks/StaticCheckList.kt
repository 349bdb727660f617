/*
 * Supplies a fixed list of five access conditions for the current session user and returns only
 * those that report themselves available. A list passed to the constructor replaces the defaults.
 * The user is fetched afresh for each check on every getItems call.
 */
package app.checks

import app.access.ActiveSettingsCheck
import app.access.ActiveUserCheck
import app.access.Condition
import app.access.FeatureSettingsCheck
import app.access.LimitedFreeUserCheck
import app.access.UserPresenceCheck
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags

class StaticCheckList(
    private val context: SessionProvider,
    private val settings: FeatureFlags,
    private val checks: List<Condition>? = null
) : ListProvider {
    override fun getItems(): List<Condition> = buildChecks().filter(Condition::isAvailable)

    /**
     * The defaults are rebuilt on every call, so each check sees the user the session holds at
     * that moment.
     */
    private fun buildChecks(): List<Condition> = checks ?: listOf(
        UserPresenceCheck(context.getUser()),
        LimitedFreeUserCheck(context.getUser()),
        FeatureSettingsCheck(context.getUser(), settings),
        ActiveSettingsCheck(context.getUser(), settings),
        ActiveUserCheck(context.getUser())
    )
}

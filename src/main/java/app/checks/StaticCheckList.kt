package app.checks

import app.access.ActiveSettingsCheck
import app.access.ActiveUserCheck
import app.access.Condition
import app.access.LimitedFreeUserCheck
import app.access.PresentUserCheck
import app.access.SubscriberSettingsCheck
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags

internal class StaticCheckList(
    private val context: SessionProvider,
    private val settings: FeatureFlags,
    private val checks: List<Condition>? = null
) : ListProvider {
    /**
     * Recomputed on each read, and only checks that report available are returned.
     */
    override val items: List<Condition> get(): List<Condition> = buildChecks().filter(Condition::isAvailable)

    /**
     * A non-null injected list replaces all five defaults.
     */
    private fun buildChecks(): List<Condition> = checks ?: listOf(
        PresentUserCheck(context.getUser()),
        SubscriberSettingsCheck(context.getUser()),
        LimitedFreeUserCheck(context.getUser(), settings),
        ActiveSettingsCheck(context.getUser(), settings),
        ActiveUserCheck(context.getUser())
    )
}

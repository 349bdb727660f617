package app.factory3

import account.sync.AccountStateLoader
import app.launch.mapping.LaunchState
import app.lookup2.Resolver
import app.model6.ListBundle
import page.LocalPageSource

/**
 * Checks a rule (feature, permission or preference key) against the launch configuration loaded
 * for the signed-in account: its abilities, toggles, features and preference values go to the
 * [EventFilter] in that order. Built by MetricsFactory.
 */
class RuleChecker(
    private val resolver: Resolver,
    private val pageSource: LocalPageSource,
    private val accountLoader: AccountStateLoader,
    private val filter: EventFilter,
) {
    /**
     * False while no launch configuration is loaded, so nothing gated by a rule shows before the
     * account's configuration arrives.
     */
    fun check(rule: ListBundle): Boolean {
        val launch = (pageSource.state.value as? LaunchState.Loaded)?.launch ?: return false
        return filter.matches(
            rule,
            launch.abilities,
            launch.toggles,
            launch.features,
            launch.preferences.values,
        )
    }
}

package app.factory3

import app.auth.session.PageLoader
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.lookup2.Resolver
import app.model6.ListBundle
import app.schedule.state.ScreenState

/**
 * Checks a rule against the screen state that [PageLoader] loads for the signed-in account: its
 * shifts, notes, alerts and summary options go to the [EventFilter] in that order, as RuleChecker
 * hands it the launch configuration's abilities, toggles, features and preference values. Built by
 * ConfigFactory.
 */
class RuleEvaluator(
    private val resolver: Resolver,
    private val pageLoader: PageLoader,
    private val filter: EventFilter,
) {
    /**
     * A failed load is returned as it is; a state that is not loaded holds no rule.
     */
    suspend fun evaluate(key: ListBundle): Result<Boolean> =
        pageLoader.invoke(Unit).mapResult { state ->
            state is ScreenState.Loaded &&
                filter.matches(key, state.shifts, state.notes, state.alerts, state.summary.options)
        }
}

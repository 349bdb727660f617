package app.oncall

import app.progress.Plan
import app.progress.ProgressState
import com.evmelin.android.feature.schedules.view.details.ui.ScheduleDetailsState
import com.evmelin.android.feature.schedules.view.details.ui.ScheduleDetailsStates
import io.reactivex.subjects.PublishSubject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The schedule details' states: Active when a fetch's count grows past the last one's magnitude,
 * Enabled when the plan count moved since the previous state, both, or Idle; active updates drop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduleDetailsStatesTest {

    // The plans are internal objects; only their count matters here.
    private fun plan(name: String) = Class.forName("app.progress.Plan\$$name").getField("INSTANCE").get(null) as Plan

    @Test
    fun progressAndPlanCountsReduceToTheDetailsStates() {
        val progress = PublishSubject.create<ProgressState>()
        val plans = PublishSubject.create<Plan>()
        val states = ScheduleDetailsStates.buildDetailsFlow(progress, plans).test()

        progress.onNext(ProgressState(0, false)) // the first update only seeds the comparison
        progress.onNext(ProgressState(2, false)) // grew past 0: Active, no plan yet
        plans.onNext(plan("BasicPlan"))
        progress.onNext(ProgressState(1, false)) // below 2: not fetching; plan count 0 -> 1: Enabled
        progress.onNext(ProgressState(5, false)) // past |-1|: Active; plan count unchanged
        progress.onNext(ProgressState(9, true)) // still active: dropped
        plans.onNext(plan("PremiumPlan"))
        progress.onNext(ProgressState(20, false)) // past 9 and plan count 1 -> 2: both
        progress.onNext(ProgressState(3, false)) // below 20, plan count unchanged: Idle

        states.assertValues(
            ScheduleDetailsState.Active,
            ScheduleDetailsState.Enabled,
            ScheduleDetailsState.Active,
            ScheduleDetailsState.ActiveEnabled,
            ScheduleDetailsState.Idle,
        )
    }
}

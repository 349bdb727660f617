package com.evmelin.android.feature.schedules.view.details.ui

import io.reactivex.Observable
import change.CountChange
import app.lifecycle.flow.zipWithLatest
import kotlin.math.abs
import app.progress.Plan
import app.progress.ProgressState

abstract class ScheduleDetailsStates {

  /** Companion object for creating details state reducer streams. */
  companion object {

    /**
     * Builds an observable flow representing details state transitions.
     *
     * @param progress Observable representing progress updates. Updates that are still active
     * are filtered out.
     * @param plans Observable whose emissions are counted; a new count marks the state as enabled.
     *
     * @return Observable that emits state events as they occur.
     */
    fun buildDetailsFlow(
      progress: Observable<ProgressState>,
      plans: Observable<Plan>,
    ): Observable<ScheduleDetailsState> {
      // A progress update counts as fetching only when its count is larger than the magnitude of
      // the previous count. Updates whose active flag is set are dropped.
      val fetchingEvents: Observable<Boolean> = progress
        .scan(::mergeOffsets)
        .skip(1)
        .filter(::isActive)
        .map(::isPositive)

      // Counts plan emissions from a seed of 0, so the first plan gives 1, the next 2, and so on.
      val enabledEvents: Observable<CountChange> = plans
        .scan(0) { integer: Int, o: Plan -> integer + 1 }
        .map { number -> CountChange(false, number) }

      return fetchingEvents.zipWithLatest(enabledEvents)
        .scan(Pair(first = true, second = CountChange(false, 0))) { s, s2 ->
          val differs = s.second.count != s2.second.count
          // Changed is true only when the plan count moved since the previous pair. For example,
          // counts 1 then 1 give false, and 1 then 2 give true.
          val finalChange = CountChange(differs, s2.second.count)
          Pair(s2.first, finalChange)
        }
        .skip(1)
        .map { s: Pair<Boolean, CountChange> ->
          when {
            // Active + Enabled
            s.first && s.second.changed -> ScheduleDetailsState.ActiveEnabled
            // Active
            s.first -> ScheduleDetailsState.Active
            // Enabled
            s.second.changed -> ScheduleDetailsState.Enabled
            // Default Idle state
            else -> ScheduleDetailsState.Idle
          }
        }
    }
  }
}

/**
 * With a previous count of 3, a new count of 5 is kept as 5 and a new count of 2 becomes -2. With
 * a previous count of -4, a new count of 2 becomes -2.
 */
private fun mergeOffsets(b: ProgressState, b2: ProgressState): ProgressState {
  return when {
    // Keep the new update if its count exceeds the magnitude of the previous count.
    b2.count.minus(abs(b.count)) > 0 -> b2
    // Otherwise, negate the count of the new update.
    else -> b2.copy(-b2.count, b2.active)
  }
}

private fun isActive(b: ProgressState): Boolean = !b.active

private fun isPositive(b: ProgressState): Boolean = b.count > 0

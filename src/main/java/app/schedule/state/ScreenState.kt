/*
 * Sealed set of screen states: two content-free objects, a failure wrapper, and a loaded state
 * carrying profile, snapshot, lists and summary.
 */
package app.schedule.state

import app.lifecycle.flow.Failure

sealed class ScreenState {
    data object Hidden : ScreenState()

    data object Idle : ScreenState()

    data class Failed(val error: Failure) : ScreenState()

    data class Loaded(
        val profile: RequestDraft,
        val snapshot: ResolvedRequest,
        val shifts: List<*>,
        val notes: List<*>,
        val alerts: List<*>,
        val summary: Summary
    ) : ScreenState()
}

package com.evmelin.android.feature.schedules.view.details.ui

/**
 * The schedule details' state as ScheduleDetailsStates.buildDetailsFlow reduces it: Active while a
 * fetch is under way, Enabled when the plan count moved, both, or neither (Idle).
 */
sealed class ScheduleDetailsState {
    object ActiveEnabled : ScheduleDetailsState()
    object Active : ScheduleDetailsState()
    object Enabled : ScheduleDetailsState()
    object Idle : ScheduleDetailsState()
}

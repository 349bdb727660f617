package com.evmelin.android.ui.schedules.scheduledetails

/**
 * What moved the schedule's calendar to another week: a swipe of its week strip ([PAGED]) or a tap
 * on one of its chevrons ([CHEVRON_CLICKED]). [forWeeks] names the analytics event, with how many
 * weeks after today's week the calendar then shows.
 */
enum class WeeksAheadEvent(private val action: String) {
    PAGED("paged schedule calendar"),
    CHEVRON_CLICKED("tapped schedule calendar chevron");

    fun forWeeks(weeksAhead: Int): String = "$action $weeksAhead weeks ahead"
}

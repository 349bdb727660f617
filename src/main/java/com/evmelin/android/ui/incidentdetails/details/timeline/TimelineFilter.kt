package com.evmelin.android.ui.incidentdetails.details.timeline

/**
 * Which entries an incident's timeline shows: all of them (NONE) or only the notes.
 */
enum class TimelineFilter {
    NONE,
    NOTES
}

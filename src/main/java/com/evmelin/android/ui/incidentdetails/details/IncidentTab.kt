package com.evmelin.android.ui.incidentdetails.details

/**
 * The tabs of the incident details screen. Triage is the one an incident opens on.
 */
enum class IncidentTab {
    TRIAGE,
    OVERVIEW,
    STATUS_UPDATES,
}

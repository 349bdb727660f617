package com.evmelin.android.ui.incidentdetails.details

/**
 * The section of the incident details screen to bring into view when it opens; NONE opens it at
 * the top.
 */
enum class IncidentSection {
    NONE,
    STATUS_UPDATES,
}

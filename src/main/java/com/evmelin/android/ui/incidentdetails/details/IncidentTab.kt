package com.evmelin.android.ui.incidentdetails.details

import androidx.annotation.StringRes
import com.evmelin.android.R

/**
 * The tabs of the incident details screen, each with its title (IncidentTabsAdapter's page
 * titles). Triage is the one an incident opens on.
 */
enum class IncidentTab(@StringRes val titleResId: Int) {
    TRIAGE(R.string.incident_tab_triage),
    OVERVIEW(R.string.overview),
    STATUS_UPDATES(R.string.incident_tab_status_updates),
}

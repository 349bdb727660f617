package com.evmelin.android.navigation

import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import java.io.Serializable

/**
 * An incident to open as soon as the open-incidents tabs show (a notification or link names it),
 * on the tab of its details given.
 */
data class IncidentNavigationTarget(
    val incidentId: String,
    val initialTab: IncidentTab = IncidentTab.TRIAGE
) : Serializable

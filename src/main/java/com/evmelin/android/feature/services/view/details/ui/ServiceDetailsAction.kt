package com.evmelin.android.feature.services.view.details.ui

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.ChangeEvent

/**
 * Both actions are ClickEvents, so they travel through the adapter's one click relay.
 */
sealed class ServiceDetailsAction: ClickEvent {
    /**
     * Emitted to the view when a change event item has been selected.
     */
    data class ChangeEventSelected(val event: ChangeEvent) : ServiceDetailsAction()

    /**
     * Emitted to the view when the view-all control is clicked.
     */
    data class ViewAllClicked(private val symbol: String) : ServiceDetailsAction()
}

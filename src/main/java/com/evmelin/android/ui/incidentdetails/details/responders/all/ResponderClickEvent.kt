/*
 * Defines the refresh request a responder screen pushes through its click relay, carrying the
 * query.
 */
package com.evmelin.android.ui.incidentdetails.details.responders.all

import app.incident.ui2.ClickEvent

sealed class ResponderClickEvent : ClickEvent {
    data class Refresh(val query: String) : ResponderClickEvent()
}

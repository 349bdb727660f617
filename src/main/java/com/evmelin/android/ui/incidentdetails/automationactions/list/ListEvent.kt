/*
 * User events for the actions list; Retry starts a new fetch.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.list

import app.incident.ui2.ClickEvent

sealed class ListEvent : ClickEvent {

    object Retry : ListEvent()
}

/*
 * Sealed set of click events for editing status: dismiss, a status note with two nullable strings,
 * or a chosen priority.
 */
package com.evmelin.android.ui.incidentdetails.subscribers.editstatus

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.incidents.Priority

internal sealed class EditAction : ClickEvent {

    data object Dismiss : EditAction()

    data class StatusNote(val obj: String?,val title: String?): EditAction()

    data class SetPriority(val priority: Priority): EditAction()

}

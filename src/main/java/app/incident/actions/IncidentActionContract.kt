package app.incident.actions

import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User

/**
 * Opens the user-urgency screen of an incident's assignment, or leaves it (IncidentActionPresenter,
 * built for a screen's NavController by IncidentActionPresenterFactory).
 */
interface IncidentActionContract {
    fun sendAssignment(incidentId: String, user: User, urgency: Urgency, notifyUser: Boolean)
    fun dismiss()
}

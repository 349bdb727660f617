/*
 * Turns incident actions into navigation: assignment and dismissal each build a target with
 * NotificationFactory and pass it to the view's navigate.
 */
package app.incident.actions

import androidx.navigation.NavController
import app.notification.NotificationFactory
import app.presenter3.ComponentPresenter
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User

class IncidentActionPresenter constructor(view: NavController) : ComponentPresenter(view),
    IncidentActionContract {

    override fun sendAssignment(
        incidentId: String,
        user: User,
        urgency: Urgency,
        notifyUser: Boolean
    ) {
        // Passes notifyUser through unchanged and a fixed true as the last argument, so callers
        // cannot vary that final flag.
        view.navigate(
            NotificationFactory.createNotification(
                incidentId,
                user,
                urgency,
                notifyUser,
                true
            )
        )
    }

    /**
     * Dismissal goes through the same view.navigate call as assignment.
     */
    override fun dismiss() {
        view.navigate(NotificationFactory.createPlaceholder())
    }
}

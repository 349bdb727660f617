/*
 * Picks which dialog fragment to show for an incident, passing along the notify choice and the
 * number of subscriber requests as the position.
 */
package alert.edit

import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Alert

class IncidentDialogFactory(private val incident: IncidentLegacy, private val withNotify: Boolean) {

    /**
     * Alert instances get IncidentActionDialog and every other incident gets AlertEditFragment.
     */
    fun createFragment(): ActionDialogView {
        return if (incident is Alert) {
            IncidentActionDialog.newInstance(incident, withNotify, incident.subscriberRequests.size)
        } else {
            AlertEditFragment.newInstance(incident, withNotify, incident.subscriberRequests.size)
        }
    }
}

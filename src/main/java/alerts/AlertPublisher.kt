package alerts

import androidx.navigation.NavController
import app.maintenance2.MaintenanceWindowDirections

/**
 * Wraps both publish calls into one create call; arguments a call doesn't use are passed as null.
 */
class AlertPublisher(private val client: NavController) : AlertPublishing {

    override fun publish(summary: String, source: String, details: String) {
        client.navigate(MaintenanceWindowDirections.create(serviceId = details, source = source, windowId = summary, origin = null))
    }

    override fun publishBrief(message: String, target: String) {
        // The target travels in the service id slot, and source and window id stay null.
        client.navigate(MaintenanceWindowDirections.create(serviceId = target, source = null, windowId = null, origin = message))
    }
}

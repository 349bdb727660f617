package alerts

import androidx.navigation.NavController as n_2
import app.maintenance2.MaintenanceWindowDirections

/**
 * Wraps both publish calls into one create call; arguments a call doesn't use are passed as null.
 */
class AlertPublisher(private val client: n_2) : AlertPublishing {

    override fun publish(summary: String, source: String, details: String) {
        client.R(MaintenanceWindowDirections.create(details = details, source = source, summary = summary, message = null))
    }

    override fun publishBrief(message: String, target: String) {
        // The target travels in the details slot, and source and summary stay null.
        client.R(MaintenanceWindowDirections.create(details = target, source = null, summary = null, message = message))
    }
}

/*
 * Forwards each written event to the held NavController by navigating to a direction built from
 * the type, version and event.
 */
package analytics.events

import androidx.navigation.NavController
import app.navigation4.ActionDirections

internal class EventSender(private val client: NavController) : MessageSink {
    override fun write(type: String, version: String, event: String) {
        client.navigate(ActionDirections.navigateTo(type, version, event))
    }
}

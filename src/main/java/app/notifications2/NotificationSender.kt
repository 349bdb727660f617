/*
 * Turns notification requests into navigation. Each method builds a destination action through
 * IncidentDestinations.factory and passes it to the NavController given at construction.
 */
package app.notifications2

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import app.strings.TextDecoder
import org.joda.time.DateTime

class NotificationSender(private val client: NavController) :
    NotificationSink {

    override fun sendNotification(id: String, message: String) {
        val action =
            IncidentDestinations.factory.createNullableStrings(TextDecoder.decode("jquq"), message, id)
        client.navigate(action)
    }

    override fun sendDailyNotification(title: String, message: String) {
        // Truncating to the start of the day in the default zone gives the same millis to every
        // call made on that day. The zone id is sent along because the millis alone don't show
        // which midnight was used.
        val now = DateTime.now().withTimeAtStartOfDay()
        val action = IncidentDestinations.factory.createLongId(
            message,
            title,
            now.millis,
            now.zone.id
        )
        client.navigate(action)
    }
}

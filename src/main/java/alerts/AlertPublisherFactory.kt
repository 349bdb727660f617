/*
 * Creates an AlertPublisher that sends alerts through the given navigation controller.
 */
package alerts

import androidx.navigation.NavController
import app.main.di.ActionHandler

class AlertPublisherFactory : ActionHandler() {
    override fun process(client: NavController): AlertPublisher {
        return AlertPublisher(client)
    }
}

/*
 * Builds a new SubscriberRequestService around each NavController passed to process.
 */
package subscribers

import androidx.navigation.NavController
import app.main.di.ActionHandler

class SubscriberServiceFactory: ActionHandler() {
    override fun process(executor: NavController): SubscriberRequestHandler {
        return SubscriberRequestService(executor)
    }
}

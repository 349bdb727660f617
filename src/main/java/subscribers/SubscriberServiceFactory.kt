package subscribers

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

class SubscriberServiceFactory: ActionHandler() {
    /**
     * Each call wraps the given executor in a new SubscriberRequestService.
     */
    override fun process(executor: ApiRequestExecutor): SubscriberRequestHandler {
        return SubscriberRequestService(executor)
    }
}

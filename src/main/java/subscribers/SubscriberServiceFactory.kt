package subscribers

import api.ApiRequestExecutor
import app.main.di.ActionHandler

class SubscriberServiceFactory: ActionHandler<SubscriberRequestHandler>() {
    /**
     * Each call wraps the given executor in a new SubscriberRequestService.
     */
    override fun process(executor: ApiRequestExecutor): SubscriberRequestHandler {
        return SubscriberRequestService(executor)
    }
}

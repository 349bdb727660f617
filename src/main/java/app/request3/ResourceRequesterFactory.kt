/*
 * Each call to process builds a new ResourceRequester around the executor it is given.
 */
package app.request3

import app.executor.PresenterExecutor
import app.main.di.ActionHandler

class ResourceRequesterFactory : ActionHandler<ResourceRequesterView>() {
    override fun process(executor: PresenterExecutor<ResourceRequesterView>): ResourceRequesterView =
        ResourceRequester(executor)
}

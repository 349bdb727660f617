package app.tags

import app.api.ApiRequestExecutor
import app.main.di.ActionHandler

class TagUpdaterFactory(
) : ActionHandler() {

    /**
     * Each call builds a new TagUpdater bound to the given executor.
     */
    override fun process(executor: ApiRequestExecutor): TagUpdaterContract {
        return TagUpdater(executor)
    }

}

package app.tags

import androidx.navigation.NavController as ApiRequestExecutor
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

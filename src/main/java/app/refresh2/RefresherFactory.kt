package app.refresh2

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

class RefresherFactory: ActionHandler() {
    /**
     * Each call builds a new refresher bound to the given executor.
     */
    override fun process(executor: ApiRequestExecutor): Refresher {
        return RouterRefresher(executor)
    }
}

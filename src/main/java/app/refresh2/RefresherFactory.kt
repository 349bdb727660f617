/*
 * Produces a RouterRefresher from the NavController handed to process.
 */
package app.refresh2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class RefresherFactory: ActionHandler() {
    override fun process(executor: NavController): Refresher {
        return RouterRefresher(executor)
    }
}

/*
 * Builds a new TagUpdater around the given NavController on every call to process.
 */
package app.tags

import androidx.navigation.NavController
import app.main.di.ActionHandler

class TagUpdaterFactory(
) : ActionHandler() {

    override fun process(executor: NavController): TagUpdaterContract {
        return TagUpdater(executor)
    }

}

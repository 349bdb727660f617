/*
 * Builds a new DisableAction around each NavController passed to process.
 */
package app.callbacks2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class DisableActionFactory : ActionHandler() {

    override fun process(stage: NavController): DisableAction =
        DisableAction(stage)
}

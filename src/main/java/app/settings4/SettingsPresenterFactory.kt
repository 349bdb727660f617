/*
 * Builds a new SettingsPresenter for each NavController, typed as ResettableHandler.
 */
package app.settings4

import androidx.navigation.NavController
import app.main.di.ActionHandler

class SettingsPresenterFactory : ActionHandler() {
    override fun process(view: NavController): ResettableHandler = SettingsPresenter(view)
}

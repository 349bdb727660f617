package app.settings4

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class SettingsPresenterFactory : ActionHandler() {
    /**
     * Builds a new presenter on every call, exposed only as ResettableHandler.
     */
    override fun process(view: n_2): ResettableHandler = SettingsPresenter(view)
}

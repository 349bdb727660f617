package app.settings4

import Z1.n_2
import app.main.di.ActionHandler

class SettingsPresenterFactory : ActionHandler<ResettableHandler, n_2>() {
    /**
     * Builds a new presenter on every call, exposed only as ResettableHandler.
     */
    override fun process(view: n_2): ResettableHandler = SettingsPresenter(view)
}

package app.settings4

import Z1.n_2
import app.presenter3.ComponentPresenter
import app.ui5.ActionHolder

class SettingsPresenter(view: n_2) :
    ComponentPresenter<n_2>(view),
    ResettableHandler {

    /**
     * Each reset creates a new action and passes it to the view.
     */
    override fun reset() {
        view.R(ActionHolder.factory.createAction())
    }
}

package app.settings4

import androidx.navigation.NavController as n_2
import app.presenter3.ComponentPresenter
import app.ui5.ActionHolder

class SettingsPresenter(view: n_2) :
    ComponentPresenter(view),
    ResettableHandler {

    /**
     * Each reset creates a new action and passes it to the view.
     */
    override fun reset() {
        view.navigate(ActionHolder.createAction())
    }
}

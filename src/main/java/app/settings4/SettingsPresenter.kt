/*
 * Presenter whose reset navigates the NavController to the action built by
 * ActionHolder.createAction.
 */
package app.settings4

import androidx.navigation.NavController
import app.presenter3.ComponentPresenter
import app.ui5.ActionHolder

class SettingsPresenter(view: NavController) :
    ComponentPresenter(view),
    ResettableHandler {

    override fun reset() {
        view.navigate(ActionHolder.createAction())
    }
}

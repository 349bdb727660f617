/*
 * An ActionHandler whose process wraps each given NavController in a new ComponentPresenter.
 */
package app.presenter3

import androidx.navigation.NavController
import app.main.di.ActionHandler

class PresenterFactory : ActionHandler() {
    override fun process(view: NavController): Observer {
        return ComponentPresenter(view)
    }
}

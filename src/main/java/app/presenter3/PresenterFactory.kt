package app.presenter3

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class PresenterFactory : ActionHandler() {
    /**
     * Each process call builds a new ComponentPresenter around the given view.
     */
    override fun process(view: n_2): Observer {
        return ComponentPresenter(view)
    }
}

package app.callback2

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class ViewPresenterFactory : ActionHandler() {
    /**
     * Each call creates a new presenter bound to the given executor.
     */
    override fun process(executor: n_2): StringArrayListener = ViewPresenter(executor)
}

package app.presenter3

import androidx.navigation.NavController as n_2

open class ComponentPresenter(val view: n_2) : Observer {
    /**
     * refresh2 only forwards to the view's T and keeps no state.
     */
    override fun refresh2() {
        view.navigateUp()
    }
}

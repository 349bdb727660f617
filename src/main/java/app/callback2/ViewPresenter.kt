package app.callback2

import androidx.navigation.NavController as n_2
import app.incidents6.StageDirections
import app.presenter3.ComponentPresenter

class ViewPresenter(executor: n_2) : ComponentPresenter(executor), StringArrayListener {
    override fun handle(keys: Array<String>, scope: String) {
        // Builds stage directions from the keys and scope and passes them to the view.
        view.navigate(StageDirections.create(keys, scope))
    }
}

/*
 * On a string-array callback, navigates with directions built from the keys and scope through the
 * presenter's view.
 */
package app.callback2

import androidx.navigation.NavController
import app.incidents6.StageDirections
import app.presenter3.ComponentPresenter

class ViewPresenter(executor: NavController) : ComponentPresenter(executor), StringArrayListener {
    override fun handle(keys: Array<String>, scope: String) {
        view.navigate(StageDirections.create(keys, scope))
    }
}

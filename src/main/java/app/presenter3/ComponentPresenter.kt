/*
 * An Observer whose refresh2 navigates up on the held NavController.
 */
package app.presenter3

import androidx.navigation.NavController

open class ComponentPresenter(val view: NavController) : Observer {
    override fun refresh2() {
        view.navigateUp()
    }
}

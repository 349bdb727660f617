/*
 * Supplies a ViewPresenter for a NavController as the string-array listener.
 */
package app.callback2

import androidx.navigation.NavController
import app.main.di.ActionHandler

class ViewPresenterFactory : ActionHandler() {
    override fun process(executor: NavController): StringArrayListener = ViewPresenter(executor)
}

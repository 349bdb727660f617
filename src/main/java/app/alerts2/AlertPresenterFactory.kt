/*
 * Creates a new AlertPresenter around the navigation controller given to each process call.
 */
package app.alerts2

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class AlertPresenterFactory : ActionHandler<AlertPresenter, n_2>() {
    override fun process(api: n_2): AlertPresenter = AlertPresenter(api)
}

/*
 * Each process call returns a new TriageNavigator bound to the given NavController.
 */
package app.triage

import androidx.navigation.NavController
import app.main.di.ActionHandler

class TriageNavigatorFactory :
    ActionHandler() {
    override fun process(navigator: NavController): Navigator = TriageNavigator(navigator)
}

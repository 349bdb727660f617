package app.triage

import androidx.navigation.NavController as ApiRequestExecutor
import app.main.di.ActionHandler

class TriageNavigatorFactory :
    ActionHandler() {
    /**
     * Each call wraps the given executor in a new TriageNavigator.
     */
    override fun process(navigator: ApiRequestExecutor): Navigator = TriageNavigator(navigator)
}

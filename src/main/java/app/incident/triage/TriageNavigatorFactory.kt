/*
 * Creates a new TriageNavigator bound to the NavController given to each process call.
 */
package app.incident.triage

import androidx.navigation.NavController
import app.main.di.ActionHandler

public class TriageNavigatorFactory : ActionHandler() {
  override fun process(executor: NavController): TriageNavigator = TriageNavigator(executor)
}

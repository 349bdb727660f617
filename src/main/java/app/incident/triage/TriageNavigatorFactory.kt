package app.incident.triage

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

public class TriageNavigatorFactory : ActionHandler() {
  /**
   * Each call builds a new navigator bound to the given executor.
   */
  override fun process(executor: n_2): TriageNavigator = TriageNavigator(executor)
}

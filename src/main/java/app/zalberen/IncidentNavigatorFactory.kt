/*
 * Builds an IncidentNavigator for the given executor. On each process call it reads the
 * ShowAllRule and FilterRule flags from the injected RuleChecker.
 */
package app.zalberen

import navigation.ApiRequestExecutor
import app.factory3.RuleChecker
import app.main.di.ActionHandler
import app.rules.FilterRule
import app.rules.ShowAllRule

class IncidentNavigatorFactory(
  private val preferences: RuleChecker
) : ActionHandler() {
  override fun process(navigator: ApiRequestExecutor) = IncidentNavigator(
    navigator = navigator,
    showAll = preferences.check(ShowAllRule.key),
    filtered = preferences.check(FilterRule.key)
  )
}

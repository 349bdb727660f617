/*
 * Builds a new DetailsNavigator around each NavController that process receives.
 */
package zalberen

import androidx.navigation.NavController as n_2
import app.main.di.ActionHandler

class DetailsNavigatorFactory : ActionHandler() {

  override fun process(executor: n_2) = DetailsNavigator(executor)
}

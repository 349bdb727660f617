/*
 * Binds the ActionHandler hook to RouteNavigator, so each NavController it is given becomes
 * session callbacks.
 */
package app.callbacks

import androidx.navigation.NavController
import app.main.di.ActionHandler

class RouteNavigatorFactory : ActionHandler() {
  override fun process(handler: NavController): SessionCallbacks = RouteNavigator(handler)
}

/*
 * Declares the closed set of DependencyAction click events, whose only member is the Cleared
 * singleton.
 */
package servicedependencies

import app.incident.ui2.ClickEvent

internal sealed class DependencyAction : ClickEvent {

  object Cleared : DependencyAction()

}

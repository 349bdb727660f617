/*
 * Models dependency states as IncidentsEvents: the Initial and Unavailable singletons, or Loaded
 * carrying a ServiceDependencies wrapper.
 */
package servicedependencies

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.wrappers.ServiceDependencies

sealed class DependencyState : IncidentsEvents {

  object Initial : DependencyState()
  object Unavailable : DependencyState()

  data class Loaded(val wrapper: ServiceDependencies.Wrapper) : DependencyState()

}

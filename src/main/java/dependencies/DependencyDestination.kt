/*
 * Two click events that each carry a service id, a service name and a dependency type, one event
 * for each direction of dependency.
 */
package dependencies

import app.incident.ui2.ClickEvent

/**
 * Because the class is sealed, a when over these events can be exhaustive with just these two
 * cases.
 */
sealed class DependencyDestination : ClickEvent {
    data class UsedByDestination(
            val serviceId: String,
            val serviceName: String,
            val type: ItemAdapter.DependencyScreen.DependencyList.DependencyType
    ) : DependencyDestination()

    data class UsesDestination(
            val serviceId: String,
            val serviceName: String,
            val type: ItemAdapter.DependencyScreen.DependencyList.DependencyType
    ) : DependencyDestination()
}

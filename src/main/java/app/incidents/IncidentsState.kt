/*
 * Immutable snapshot of the incidents screen, rebuilt by the view model's reducer.
 */
package app.incidents

data class IncidentsState(
    val loading: Boolean,
    val incidents: List<*>,
    val hasMore: Boolean
)

/*
 * Sealed IncidentsEvents states: Snapshot and Summary carry items, two flags and a count, and
 * Snapshot adds a timestamp; Toggle carries one flag.
 */
package app.incident.ui2

sealed class ContentState : IncidentsEvents {
	data class Snapshot(
		val items: List<Any?>,
		val expanded: Boolean,
		val refreshing: Boolean,
		val count: Int,
		val timestamp: Long
	) : ContentState()

	data class Summary(
		val items: List<Any?>,
		val expanded: Boolean,
		val refreshing: Boolean,
		val count: Int
	) : ContentState()

	class Toggle(
		val enabled: Boolean
	) : ContentState()

	class Idle : ContentState()
}

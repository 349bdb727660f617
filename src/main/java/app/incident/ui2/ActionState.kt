/*
 * Sealed IncidentsEvents states: Notice carries items, two flags and a message; Toggle carries one
 * flag; Idle carries nothing.
 */
package app.incident.ui2

import app.strings.TextDecoder

sealed class ActionState : IncidentsEvents {
	data class Notice(
		val items: List<Any?>,
		val expanded: Boolean = false,
		val refreshing: Boolean = false,
		val message: String = TextDecoder.decode("j0lhh")
	) : ActionState()

	class Toggle(
		val enabled: Boolean
	) : ActionState()

	class Idle : ActionState()
}

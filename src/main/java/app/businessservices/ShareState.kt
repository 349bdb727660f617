/*
 * Models sharing as idle, active with a label and flag, paused, stopped, closed, or broken with a
 * message.
 */
package app.businessservices

import app.incident.ui2.ClickEvent

sealed class ShareState : ClickEvent {
    object Idle : ShareState()
    data class Active(val label: String?, val active: Boolean) : ShareState()
    object Paused: ShareState()
    object Stopped: ShareState()
    object Closed: ShareState()
    data class Broken(val message: String?) : ShareState()
}

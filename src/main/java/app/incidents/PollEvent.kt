package app.incidents

import app.incident.ui2.ClickEvent

sealed class PollEvent : ClickEvent {
    /**
     * A null incidentKey is passed on to the repository unchanged.
     */
    data class Poll(val incidentKey: String?, val firstLoad: Boolean) : PollEvent()
}

package app.incidents

import app.incident.ui2.ClickEvent

sealed class PollEvent : ClickEvent {
    /**
     * The repository needs a key: a null incidentKey fails the load.
     */
    data class Poll(val incidentKey: String?, val firstLoad: Boolean) : PollEvent()
}

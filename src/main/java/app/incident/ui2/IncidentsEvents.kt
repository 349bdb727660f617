package app.incident.ui2

/**
 * What a screen's model hands to its view: the states, results and intents of the screens
 * implement it, so one stream can carry any of them.
 */
interface IncidentsEvents

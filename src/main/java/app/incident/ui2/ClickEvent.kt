package app.incident.ui2

/**
 * What a tap on a row or button stands for. Rows carry one and hand it to their listener when the
 * view is clicked; implementations say which action it is and with which data.
 */
interface ClickEvent

package ui.messages

/**
 * A one-off event a view model sends to its screen (a message to show, a picker to open), beside
 * the state it holds (incident.stage.Reply).
 */
abstract class UiEvent

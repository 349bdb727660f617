/*
 * Actions the maintenance-window screen sends to its view model; Load requests a fetch.
 */
package lannora

import app.incident.ui2.ClickEvent

sealed class ViewAction : ClickEvent {
  object Load: ViewAction()
}

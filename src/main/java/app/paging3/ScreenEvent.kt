/*
 * Screen events that PagingViewModel.dispatch maps to repository requests.
 */
package app.paging3

import app.incident.ui2.ClickEvent

sealed class ScreenEvent : ClickEvent {
    object Attached : ScreenEvent()
    object Detached : ScreenEvent()
    object Failed : ScreenEvent()
    object Completed : ScreenEvent()
}

/*
 * Carries a row position and its Condition as a view event for click handlers.
 */
package app.widget

import app.access.Condition
import com.evmelin.android.ui.widgetlib.ViewEvent

data class
ClickEvent(val position : Int, val action : Condition) : ViewEvent(), app.incident.ui2.ClickEvent

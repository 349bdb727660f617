/*
 * A null or empty message selects the empty layout, and a null count hides subscribers.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewState

internal data class IncidentUpdatesState(
  val message: String?,
  val subscriberCount: Int?,
  val postUpdate: Boolean
) : ViewState()

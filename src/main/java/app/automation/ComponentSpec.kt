/*
 * View state that pairs a PastIncidentData target with a count and an optional message.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewState
import ui.messages.Message

data class ComponentSpec(
    val target: PastIncidentData?,
    val count: Int,
    val extra: Message? = null
) : ViewState()

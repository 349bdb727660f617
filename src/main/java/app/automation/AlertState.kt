/*
 * Holds the newest alert, or null when there is none, and the total alert count.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.api.v2.resources.incidents.Alert

data class AlertState(val alert: Alert?, val count: Int) : ViewState()

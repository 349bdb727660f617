/*
 * View state pairing a subtitle with an optional message for ServiceDetailWidget.
 */
package app.ui.detail

import com.evmelin.android.ui.widgetlib.ViewState

internal data class SummaryItem(val subtitle: String, val message: String?) : ViewState()

/*
 * View state holding the summary items; empty items show the empty-state message.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewState

data class SummaryState2(
		val items: List<SummaryItem>
) : ViewState()

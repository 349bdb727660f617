/*
 * Events the summary view emits when a link or button is tapped.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class SummaryEvent : ViewEvent() {
	data class LinkTapped(val url: String) : SummaryEvent()
	data class ButtonTapped(val link: String) : SummaryEvent()
}

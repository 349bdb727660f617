/*
 * Defines the events that the conference-numbers cards emit. Each event carries either a number
 * string or a ContactInfo for whatever handles it.
 */
package app.automation

import app.contacts2.ContactInfo
import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class ConferenceNumbersAction: ViewEvent() {
    data class DialNumberEvent(val number: String): ConferenceNumbersAction()
    data class CopyNumberEvent(val text: String): ConferenceNumbersAction()
    data class ViewItemEvent(val target: ContactInfo): ConferenceNumbersAction()
    data class OpenItemEvent(val item: ContactInfo): ConferenceNumbersAction()
}

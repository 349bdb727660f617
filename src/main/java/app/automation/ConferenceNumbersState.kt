/*
 * Holds what the conference-numbers widget renders: the listed numbers, an optional extra number
 * and an optional callout contact.
 */
package app.automation

import app.contacts2.ContactInfo
import com.evmelin.android.ui.widgetlib.ViewState
import com.evmelin.api.v2.resources.ConferenceNumber

data class ConferenceNumbersState(
    val numbers: List<ConferenceNumber>,
    val extraNumber: String?,
    val callout: ContactInfo?
): ViewState()

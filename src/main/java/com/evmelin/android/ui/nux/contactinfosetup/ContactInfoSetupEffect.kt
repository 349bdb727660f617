/*
 * Lists the one-off effects of the setup screen: a text message, a toast with a resource id and
 * text, back navigation, a contact method's verified and primary flags, or a full ContactMethod
 * resource.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import com.evmelin.api.v2.resources.ContactMethod
import app.incident.ui2.ClickEvent

/**
 * Model class for the contact info setup single events
 */
sealed class ContactInfoSetupEffect : ClickEvent {
    data class ShowMessage(val message: String) : ContactInfoSetupEffect()
    /**
     * This is a single shared instance with no fields.
     */
    data object NavigateBack : ContactInfoSetupEffect()
    data class ContactMethodFlags(val verified: Boolean, val primary: Boolean) : ContactInfoSetupEffect()
    data class ShowToast(val resId: Int, val text: String) : ContactInfoSetupEffect()
    data class ContactMethodDetails(val contactMethod: ContactMethod) : ContactInfoSetupEffect()
}

/*
 * Lists the actions of the contact info setup screen. Each one carries the contact method or
 * notification rule wrapper involved, the new enabled flag, or nothing at all when continue is
 * clicked. Every action is also an IncidentsEvents.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import com.evmelin.api.v2.wrappers.ContactMethodWrapper
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper
import app.incident.ui2.IncidentsEvents

/**
 * Model class to store the contact info screen actions
 */
sealed class ContactInfoSetupAction : IncidentsEvents {
    data class ContactMethodSelected(val contactMethod: ContactMethodWrapper) : ContactInfoSetupAction()
    data class ContactMethodUpdated(val contactMethod: ContactMethodWrapper) : ContactInfoSetupAction()
    data class NotificationRuleSelected(val notificationRule: NotificationRuleWrapper) : ContactInfoSetupAction()
    data class NotificationRuleUpdated(val notificationRule: NotificationRuleWrapper) : ContactInfoSetupAction()
    data class EnabledChanged(val enabled: Boolean) : ContactInfoSetupAction()
    /**
     * As a data object it is a single shared instance that carries no payload.
     */
    data object ContinueClicked : ContactInfoSetupAction()
}

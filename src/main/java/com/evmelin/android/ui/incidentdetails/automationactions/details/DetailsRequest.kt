/*
 * The two user requests that the view model maps to streams: loading the details and running the
 * action.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.details

import app.incident.ui2.ClickEvent

internal sealed class DetailsRequest: ClickEvent {
    object LoadDetailsRequest: DetailsRequest()
    object RunAutomationRequest: DetailsRequest()
}

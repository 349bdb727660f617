package com.evmelin.android.events.model

import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * Posted on the app's event relay (app.links.EventRelay) when an incident changed on the server
 * (its summary edited): screens that show it take [incident] as the current one.
 */
data class IncidentInfoInvalidated(val incident: IncidentLegacy)

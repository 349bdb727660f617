/*
 * Holds a titled list of alerts and whether it is expanded; only title and expanded can change.
 */
package app.alerts

import com.evmelin.api.v2.resources.incidents.Alert

data class AlertFilterState(
    var title: String? = null,
    val items: List<Alert> = emptyList(),
    var expanded: Boolean = false
)

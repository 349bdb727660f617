/*
 * Holds the display fields of one status row; Badge carries a label and an optional drawable
 * resource id.
 */
package app.fetch3

import spotlight.DetailType

data class StatusItem(
    val title: String,
    val kind: DetailType,
    val subtitle: String,
    val description: String,
    val count: Int,
    val badge: Badge,
    val highlighted: Boolean,
) {
    data class Badge(
        val label: String,
        val iconRes: Int?,
    )
}

/*
 * Pairs display text with a color resource id, as IncidentTypeMapper produces.
 */
package app.incident.mapper

import androidx.annotation.ColorRes

data class TextWithColor(
    val text: String,
    @ColorRes val colorRes: Int
)

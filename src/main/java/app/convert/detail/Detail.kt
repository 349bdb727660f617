package app.convert.detail

import spotlight.DetailType
import spotlight.IconKind

/**
 * UI model for the detail page.
 *
 * @see Link2
 */
data class Detail(
    val id: String,
    val type: DetailType,
    val title: String,
    val url: String,
    val primaryLink: Link2,
    val secondaryLink: Link2?,
    val playable: Boolean
) {
    /**
     * Built by LinkMapper from a spotlight action; kind may be absent.
     */
    data class Link2(val label: String, val kind: IconKind?)
}

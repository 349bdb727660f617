package app.ui.widgets

import androidx.compose.ui.text.style.TextOverflow
import text.linkify.LinkedText

/**
 * Configuration for [LinkText].
 *
 * @property style Source of the displayed text and of the link found at a character offset.
 * @property maxLines Maximum number of lines shown.
 * @property overflow How text exceeding the available space is shown.
 */
data class LinkTextConfig(
    val style: LinkedText,
    val maxLines: Int,
    val overflow: TextOverflow
)

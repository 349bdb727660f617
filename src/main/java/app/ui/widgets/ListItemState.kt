/*
 * Holds immutable settings for one list item; only key and label lack defaults, and maxLines
 * defaults to effectively unlimited.
 */
package app.ui.widgets

import androidx.compose.ui.text.TextStyle

data class ListItemState(
    val key: String,
    val description: String? = null,
    val label: String,
    val textStyle: TextStyle? = null,
    val iconUrl: String? = null,
    val maxLines: Int = Int.MAX_VALUE,
    val expanded: Boolean = false,
    val visible: Boolean = true,
    val dismissible: Boolean = false,
)

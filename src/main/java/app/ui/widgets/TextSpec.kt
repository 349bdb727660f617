/*
 * Describes styled text: its string, a text colour that is unspecified by default, a background
 * that is transparent by default, and an optional border, all of which MessageRow draws. Equality
 * compares all four fields. hashCode folds them with the multiplier 31 and counts a missing border
 * as 0.
 */
package app.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import app.strings.TextDecoder

class TextSpec(
    val text: String,
    val color: Color = Color.Unspecified,
    val backgroundColor: Color = Color.Transparent,
    val style: BorderStroke? = null
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TextSpec -> false
        text != other.text -> false
        color != other.color -> false
        backgroundColor != other.backgroundColor -> false
        style != other.style -> false
        else -> true
    }
    override fun hashCode(): Int =
        ((text.hashCode() * 31 + color.hashCode()) * 31 + backgroundColor.hashCode()) * 31 +
                (style?.hashCode() ?: 0)
    override fun toString(): String = TextDecoder.decode("jJ4g") + text +
            TextDecoder.decode("jJ45") + color +
            TextDecoder.decode("jJ40") + backgroundColor +
            TextDecoder.decode("jJ4O") + style +
            TextDecoder.decode("jJ44")
}

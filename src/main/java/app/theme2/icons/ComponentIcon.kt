package app.theme2.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * The icon a themed button variant shows: what to draw and the tint to draw it in.
 */
data class ComponentIcon(val painter: Painter, val tint: Color)

object ComponentIcons {
    fun icon(painter: Painter, tint: Color): ComponentIcon = ComponentIcon(painter, tint)
}

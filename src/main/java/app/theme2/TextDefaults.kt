package app.theme2

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The text style of the labels on the themed buttons (app.ui.menu's RenderItem).
 */
object TextDefaults {
    @Composable
    fun style(): TextStyle = MaterialTheme.typography.button
}

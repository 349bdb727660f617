package app.theme2

import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable

/**
 * The colours of a menu item's button, resolved in the current theme.
 */
interface ItemColors {
    @Composable
    fun colors(): ButtonColors
}

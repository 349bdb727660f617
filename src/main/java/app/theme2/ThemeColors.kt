/*
 * Sealed theme color set whose only variant, StandardColors, uses the default ComponentStyles
 * colors unchanged.
 */
package app.theme2

import androidx.compose.runtime.Composable
import app.theme2.styles.ComponentColors
import app.theme2.styles.ComponentStyles

/**
 * Theme colors configuration.
 */
sealed class ThemeColors {
    @Composable
    open fun colors(): ComponentColors {
        return ComponentStyles.colors()
    }

    data object StandardColors : ThemeColors()
}

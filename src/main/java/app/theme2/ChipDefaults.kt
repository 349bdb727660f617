package app.theme2

import androidx.compose.runtime.Composable
import app.theme2.resources.ColorResources
import app.theme2.styles.ComponentColors
import app.theme2.styles.ComponentStyles

/**
 * Default chip styles.
 *
 */
sealed class ChipDefaults {

    /**
     * PlainVariant inherits this; SelectedVariant replaces only the content color.
     */
    @Composable
    open fun colors(): ComponentColors {
        return ComponentStyles.plainColors()
    }

    /**
     * Plain chip style with default colors
     */
    data object PlainVariant : ChipDefaults()

    /**
     * Chip style with a resource-based content color
     */
    data object SelectedVariant : ChipDefaults() {
        @Composable
        override fun colors(): ComponentColors {
            // The content color resource comes from the tokens of FragmentFactory.DEFAULT.
            return ComponentStyles.plainColors(contentColor = ColorResources.color(FragmentFactory.DEFAULT.getTokens()))
        }
    }
}

/*
 * Defines a closed set of component style variants, each a singleton that supplies the icon,
 * colors, elevation and border during composition. The base class provides the ComponentStyles
 * defaults and no icon. Each variant overrides only what differs, so any style it leaves alone,
 * such as elevation in every variant, comes from the base.
 */
package app.theme2

import com.evmelin.android.R

import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme2.icons.ComponentIcon
import app.theme2.icons.ComponentIcons
import app.theme2.resources.ColorResources
import app.theme.ThemeResources
import app.theme.AppTheme
import app.theme2.styles.ComponentBorder
import app.theme2.styles.ComponentColors
import app.theme2.styles.ComponentStyles

/**
 * Standard component style definitions.
 *
 * These are predefined style combinations that can be used for common
 * component variants while maintaining consistent styling across the application.
 *
 */
sealed class ComponentDefaults {

    /**
     * Null means no icon, and only IconVariant returns one.
     */
    @Composable
    open fun icon(): ComponentIcon? = null

    @Composable
    open fun colors(): ComponentColors {
        return ComponentStyles.colors()
    }

    @Composable
    open fun elevation(): ButtonElevation? = ComponentStyles.elevation()

    /**
     * The return type is nullable so a variant can drop the border entirely, as IconVariant does.
     * OutlinedVariant keeps a border object but sets both of its dimensions to zero.
     */
    @Composable
    open fun border(): ComponentBorder? {
        return ComponentStyles.border()
    }

    /**
     * Theme palette colors with a zero border
     */
    data object OutlinedVariant : ComponentDefaults() {
        @Composable
        override fun colors(): ComponentColors {
            return ComponentStyles.colors(AppTheme.palette.getTextFieldBackground(), AppTheme.palette.getDisabledBackground())
        }

        @Composable
        override fun border(): ComponentBorder {
            return ComponentStyles.border(0.dp, 0.dp)
        }
    }

    /**
     * Theme palette colors
     */
    data object TextVariant : ComponentDefaults() {
        /**
         * These are the same colors as OutlinedVariant uses, so the two variants differ only in
         * their border.
         */
        @Composable
        override fun colors(): ComponentColors {
            return ComponentStyles.colors(AppTheme.palette.getTextFieldBackground(), AppTheme.palette.getDisabledBackground())
        }
    }

    /**
     * Tinted colors with an icon and no border
     */
    data object IconVariant : ComponentDefaults() {
        @Composable
        override fun colors(): ComponentColors {
            // The content color and the icon tint both use R.color.fab_color, which keeps them
            // matched; change both together.
            return ComponentStyles.tintedColors(contentColor = ColorResources.color(R.color.fab_color))
        }

        @Composable
        override fun border(): ComponentBorder? = null

        @Composable
        override fun icon(): ComponentIcon {
            return ComponentIcons.icon(
                    ThemeResources.drawable(R.drawable.ic_cake_icon2),
                    ColorResources.color(R.color.fab_color),
                )
        }
    }

    /**
     * Default styling
     */
    data object EmptyVariant : ComponentDefaults()
}

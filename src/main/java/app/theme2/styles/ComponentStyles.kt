package app.theme2.styles

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The colours a themed button draws with. */
typealias ComponentColors = ButtonColors

/** The outline a themed button draws, if any. */
typealias ComponentBorder = BorderStroke

/**
 * The style set of the app's themed buttons: the variants of app.theme2 (ComponentDefaults,
 * ChipDefaults, ThemeColors) take their colours, outline and elevation from here.
 */
object ComponentStyles {

    /** Filled button colours of the current theme. */
    @Composable
    fun colors(): ComponentColors = ButtonDefaults.buttonColors()

    /** Filled button colours with the given background, and the given one while disabled. */
    @Composable
    fun colors(backgroundColor: Color, disabledBackgroundColor: Color): ComponentColors =
        ButtonDefaults.buttonColors(backgroundColor = backgroundColor, disabledBackgroundColor = disabledBackgroundColor)

    /** Colours of a button with no background: only its content is coloured. */
    @Composable
    fun plainColors(contentColor: Color = MaterialTheme.colors.primary): ComponentColors =
        ButtonDefaults.textButtonColors(contentColor = contentColor)

    /** Colours of an outlined button whose content is tinted with the given colour. */
    @Composable
    fun tintedColors(contentColor: Color): ComponentColors =
        ButtonDefaults.outlinedButtonColors(contentColor = contentColor)

    /**
     * The outline of a themed button: the wider of width and minWidth, in the theme's outline
     * colour.
     */
    @Composable
    fun border(width: Dp = ButtonDefaults.OutlinedBorderSize, minWidth: Dp = width): ComponentBorder =
        BorderStroke(
            if (width > minWidth) width else minWidth,
            MaterialTheme.colors.onSurface.copy(alpha = ButtonDefaults.OutlinedBorderOpacity)
        )

    /** The default button elevation of the theme. */
    @Composable
    fun elevation(): ButtonElevation = ButtonDefaults.elevation()
}

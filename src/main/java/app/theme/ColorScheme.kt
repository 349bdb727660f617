package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's own colour roles on top of Material's scheme: AppTheme.ThemedContent provides the one
 * in force through AppTheme.LocalColorScheme and ThemeColors.getColorScheme reads it. The
 * fourteen roles go by position, in the order ColorSchemeKt.colorTokens passes them.
 */
@Immutable
class ColorScheme(
    val warning: Color,
    val background: Color,
    val surface: Color,
    val onAccent: Color,
    val highlight: Color,
    val error: Color,
    val success: Color,
    val textSecondary: Color,
    val label: Color,
    val textDisabled: Color,
    val link: Color,
    val divider: Color,
    val textPrimary: Color,
    val accent: Color
) {
    /** The colour of a field's label. */
    fun labelText(): Color = label
}

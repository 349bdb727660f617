/*
 * Derives two views of one Material 3 colour scheme, chosen once in ThemedContent. The first is
 * the app's own roles, published through LocalColorScheme. The second is the Colors, SwitchColors
 * and Palette wrappers, which the colors, colorScheme and palette getters build from
 * MaterialTheme.colorScheme on each read. Because both come from the same scheme, the app roles
 * and the Material roles agree inside ThemedContent.
 */
package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The app's Compose theme. ThemedContent applies the colour scheme (the device's dynamic colours
 * where asked for and available, Android 12 and later; otherwise the light or dark scheme that
 * follows the system), and colors, colorScheme and palette name the roles the app's composables
 * draw with, read from the scheme in force.
 */
object AppTheme {

    @Composable
    fun ThemedContent(useDynamicColors: Boolean, content: @Composable () -> Unit) {
        val dark = isSystemInDarkTheme()
        // Dynamic colours need Android 12 (API 31, VERSION_CODES.S), so on older devices a true
        // useDynamicColors falls back to the fixed light or dark scheme.
        val scheme = if (useDynamicColors && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The context is read only in this branch, since only the dynamic schemes need it.
            val context = LocalContext.current
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        } else {
            if (dark) darkColorScheme() else lightColorScheme()
        }
        // The app roles are derived from the same scheme and dark flag, and this provider wraps
        // MaterialTheme so the content sees both the app roles and the Material roles.
        CompositionLocalProvider(LocalColorScheme provides appColors(scheme, dark)) {
            MaterialTheme(colorScheme = scheme, content = content)
        }
    }

    /**
     * The app's colour roles (ThemeColors.getColorScheme reads them); ThemedContent provides them,
     * content outside it reads the light ones.
     */
    @JvmStatic
    val LocalColorScheme: ProvidableCompositionLocal<app.theme.ColorScheme> =
        staticCompositionLocalOf { appColors(lightColorScheme(), dark = false) }

    /**
     * Takes Material 3's ColorScheme (the import) and returns the app's ColorScheme. Warning and
     * success are fixed colours chosen by the dark flag, and every other role maps to a scheme
     * role, with textDisabled being onSurface at 38% alpha.
     */
    private fun appColors(scheme: ColorScheme, dark: Boolean): app.theme.ColorScheme =
        app.theme.ColorScheme(
            warning = if (dark) Color(0xFFFFB74D) else Color(0xFFF57C00),
            background = scheme.background,
            surface = scheme.surface,
            onAccent = scheme.onTertiary,
            highlight = scheme.surfaceVariant,
            error = scheme.error,
            success = if (dark) Color(0xFF81C784) else Color(0xFF2E7D32),
            textSecondary = scheme.onSurfaceVariant,
            label = scheme.onSurfaceVariant,
            textDisabled = scheme.onSurface.copy(alpha = 0.38f),
            link = scheme.primary,
            divider = scheme.outlineVariant,
            textPrimary = scheme.onSurface,
            accent = scheme.tertiary
        )

    val colors: Colors
        /**
         * A new Colors is built on every read from the scheme MaterialTheme currently provides, so
         * it follows ThemedContent's choice.
         */
        @Composable @ReadOnlyComposable get() = Colors(MaterialTheme.colorScheme)

    val colorScheme: SwitchColors
        @Composable @ReadOnlyComposable get() = SwitchColors(MaterialTheme.colorScheme)

    val palette: Palette
        @Composable @ReadOnlyComposable get() = Palette(MaterialTheme.colorScheme)

    class Colors internal constructor(scheme: ColorScheme) {
        val primary: Color = scheme.primary
        val secondary: Color = scheme.secondary
        val accent: Color = scheme.tertiary
        val onSurface: Color = scheme.onSurface
        val onSurfaceVariant: Color = scheme.onSurfaceVariant
        val iconTint: Color = scheme.onSurfaceVariant
        // This is onSurface at 12% alpha, the same value Palette.getDisabledBackground returns.
        val disabledBackground: Color = scheme.onSurface.copy(alpha = 0.12f)
    }

    class SwitchColors internal constructor(scheme: ColorScheme) {
        /**
         * ThemedColors uses this one colour for both the checked thumb and the checked track.
         */
        val switchThumbChecked: Color = scheme.primary
        val switchThumbUnchecked: Color = scheme.outline
        val switchTrackUnchecked: Color = scheme.surfaceVariant
    }

    class Palette internal constructor(private val scheme: ColorScheme) {
        fun getTextFieldBackground(): Color = scheme.surfaceVariant

        fun getDisabledBackground(): Color = scheme.onSurface.copy(alpha = 0.12f)
    }
}

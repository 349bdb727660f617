/*
 * Provides a ComposeView extension that wraps content in AppTheme.ThemedContent, flagged by
 * whether the stored color scheme is DYNAMIC.
 */
package app.dialog

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.incident.actions3.BusinessServiceState as ColorScheme
import app.theme.AppTheme
import app.util.getColorScheme

fun ComposeView.setThemedContent(preferences: SharedPreferences, content: @Composable () -> Unit) {
    // Read once per call, outside setContent, so recomposition does not re-read preferences.
    val useDynamicColors = getColorScheme(preferences) == ColorScheme.DYNAMIC
    setContent {
        AppTheme.ThemedContent(useDynamicColors, content)
    }
}

/*
 * Provides ThemeTokens to composables through a static CompositionLocal. renderTheme remembers the
 * tokens and places the provider inside SessionSource.wrap, and readers fall back to default
 * tokens when no provider is present.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import session.SessionSource

/**
 * A static local recomposes the whole providing subtree whenever its value changes.
 */
private val LocalTheme = staticCompositionLocalOf { default() }

fun getLocalTheme(): ProvidableCompositionLocal<ThemeTokens> {
    return LocalTheme
}

/**
 * Wraps content with theme provider.
 */
@Composable
fun renderTheme(content: @Composable () -> Unit) {
    val tokens = rememberTokens()
    SessionSource.wrap(editorContent = {
        CompositionLocalProvider(getLocalTheme() provides tokens) {
            content()
        }
    })
}

private fun default(): ThemeTokens {
    return ThemeTokens()
}

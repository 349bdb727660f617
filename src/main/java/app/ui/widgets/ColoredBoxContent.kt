/*
 * Fills all available space with a translucent tint, either the given color or the theme's surface
 * color, and centers a progress spinner on it. Both the box and the spinner get test tags built by
 * TextDecoder.decode.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.strings.TextDecoder

/**
 * The alpha replaces any alpha already in the passed color through copy, so even a fully opaque
 * color is drawn at ContentAlpha.medium by default.
 */
@Composable
fun ColoredBox(
    modifier: Modifier = Modifier,
    color: Color? = null,
    alpha: Float = ContentAlpha.medium,
) {
    // Falls back to the theme's surface color when no color is given
    val backgroundColor = color ?: MaterialTheme.colors.surface
    // fillMaxSize comes before background so that the tint covers the whole area the caller's
    // modifier allows.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor.copy(alpha = alpha))
            .testTag(TextDecoder.decode("jJ4hW")),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.testTag(TextDecoder.decode("jJ4hs")),
        )
    }
}

/*
 * Draws a full-width, start-aligned paragraph in the theme's body2 style, dimmed to medium content
 * alpha.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun TextBlock(modifier:Modifier = Modifier, text: String) {
    // The caller's modifier applies only to the outer box; the inner Text gets its own full-width
    // modifier.
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Text takes its default colour alpha from LocalContentAlpha, so this scope dims only this
        // text.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            val style = MaterialTheme.typography.body2
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth(),
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Start,
                style = style,
            )
        }
    }
}

/*
 * Draws a circular progress indicator centred in a full-width box. Its colour defaults to the
 * theme's primary colour, and the thickness parameter sets the stroke width, which defaults to the
 * standard progress indicator width.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.strings.TextDecoder

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    thickness: Dp = ProgressIndicatorDefaults.StrokeWidth
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The test tag comes from TextDecoder, so UI tests can find the indicator by that decoded
        // tag.
        CircularProgressIndicator(
            modifier = Modifier.testTag(TextDecoder.decode("jJ43")),
            color = color,
            strokeWidth = thickness
        )
    }
}

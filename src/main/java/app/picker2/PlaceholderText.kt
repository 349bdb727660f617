/*
 * Shows a tappable value field: either a dimmed italic placeholder or the given text, followed by
 * a dropdown icon. Clicks go straight to onClick with no handling of their own.
 */
package app.picker2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import app.R
import app.strings.TextDecoder

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlaceholderText(
    text: String?,
    showPlaceholder: Boolean = true,
    onClick: () -> Unit = {}
) {
    // showPlaceholder doubles as the enabled flag, so when it is false the surface ignores taps
    // and onClick never runs.
    Surface(
        onClick = onClick,
        enabled = showPlaceholder,
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colors.surface
    ) {
        Row(Modifier.padding(dimensionResource(R.dimen.spacing_0074))) {
            // Null and empty text both select the placeholder, but only while showPlaceholder is
            // true.
            if (showPlaceholder && text.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.value_placeholder),
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.54f),
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.body1
                )
            } else {
                // With placeholders off, null text falls back to a decoded string, while empty
                // text is shown as empty.
                Text(
                    text = text ?: TextDecoder.decode("jJTR"),
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1
                )
            }

            // Decorative dropdown marker. It has no content description, and its padding matches
            // the row's spacing.
            Icon(
                painterResource(R.drawable.ic_field_dropdown),
                contentDescription = null,
                modifier = Modifier.padding(dimensionResource(R.dimen.spacing_0074)),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}

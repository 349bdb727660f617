/*
 * Shows the current selection on a clickable surface that reports taps through onClick. When the
 * surface is enabled and nothing is selected, it shows an italic placeholder. Otherwise it shows
 * the selected strings joined by a separator decoded through TextDecoder. The dropdown arrow and
 * click handling both depend on enabled, so a disabled summary reads as plain text.
 */
package app.picker2

import com.evmelin.android.R

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle

import app.strings.TextDecoder

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SelectionSummary(
    selected: List<String>,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Surface with onClick is an experimental Material API, hence the opt-in above. When enabled
    // is false, taps are not delivered to onClick.
    Surface(
        onClick = onClick,
        enabled = enabled,
        color = MaterialTheme.colors.secondaryVariant,
        shape = MaterialTheme.shapes.medium
    ) {
        // Both text branches take weight 1f and use the same vertical padding. They fill the space
        // left of the arrow, and the row keeps the same padding whichever branch is shown.
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_spacing)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder is only shown while a selection can still be made
            if (enabled && selected.isEmpty()) {
                Text(
                    text = stringResource(R.string.player_d811dc),
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.54f),
                    fontStyle = FontStyle.Italic,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = dimensionResource(R.dimen.content_spacing))
                )
            } else {
                // A disabled, empty selection also lands here. Joining an empty list gives an
                // empty string, so the row shows no text. With selected holding A and B, it shows
                // A, then the separator, then B.
                Text(
                    text = selected.joinToString(TextDecoder.decode("jJTm")),
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = dimensionResource(R.dimen.content_spacing))
                )
            }
            // The arrow and its spacer are left out when disabled, so nothing hints that the row
            // can be tapped.
            if (enabled) {
                Spacer(Modifier.width(dimensionResource(R.dimen.content_spacing)))
                // A null contentDescription gives the icon no spoken label of its own.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_drop_down),
                    contentDescription = null
                )
            }
        }
    }
}

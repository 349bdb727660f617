/*
 * Draws a labelled input item followed by either a switch row or a spacer. Each edit reaches
 * onChange twice: as text substituted into a resource-derived format string and as the raw text.
 * When action is UiState.Option, a switch shows its enabled flag and forwards toggles to its
 * onClick. Any other action leaves only vertical spacing.
 */
package app.result3

import Q0.x_2
import Q0.y_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.theme2.ThemedColors
import app.ui.widgets.ListItemState
import widgets.renderItem
import app.strings.caQMZ7

@Composable
fun drawField(
    label: String,
    dismissible: Boolean = false,
    expanded: Boolean = false,
    iconUrl: String? = null,
    onChange: (String, String) -> Unit = { _, _ -> },
    style: KeyboardOptions = KeyboardOptions.Default.copy(
        capitalization = x_2.b.c(),
        keyboardType = y_2.b.h()
    ),
    action: UiState = UiState.Empty
) {
    // format.format(text) later substitutes each edit into this string.
    val format: String = stringResource(R.string.vip_mask, caQMZ7.fwH5g0("jtLc"))

    Column {
        val items: ListItemState = ListItemState(
            title = stringResource(2132018566),
            label = label,
            iconUrl = iconUrl,
            expanded = expanded,
            dismissible = dismissible
        )
        // Reports the input both inserted into the formatted text and as typed
        renderItem(items, { text -> onChange(format.format(text), text) }, style)

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.label_element_bottom_padding)))

        // The smart cast lets the row read enabled and onClick from the Option.
        if (action is UiState.Option) {
            Row(verticalAlignment = Alignment.Companion.h()) {
                Text(
                    text = stringResource(R.string.ExoPlayerDiagnosticsActivity_sharedPreferencesName),
                    modifier = Modifier.weight(1.0f),
                    style = MaterialTheme.typography.i()
                )
                // The new checked value is ignored, so the switch only moves when the caller
                // recomposes with an Option whose enabled has changed.
                Switch(
                    checked = action.enabled,
                    onCheckedChange = { action.onClick() },
                    enabled = true,
                    colors = ThemedColors.colors()
                )
            }
        } else {
            // Keeps the column's bottom spacing when no switch row is drawn.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_modal_spacer_height)))
        }
    }
}

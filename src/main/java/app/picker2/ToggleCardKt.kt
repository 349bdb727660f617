/*
 * Renders a clickable card with a label and a switch, and both report to the same onClick
 * callback. The card keeps no state of its own, so the parent owns checked and must flip it in
 * onClick. When enabled is false, both the card and the switch ignore input.
 */
package app.picker2

import com.evmelin.android.R

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.theme2.ThemedColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ToggleCard(
    checked: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.component_spacing)),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The label names the next action rather than the current state: when checked is true,
            // it asks the user to tap to turn off.
            val title = stringResource(
                if (checked) R.string.tap_to_turn_off else R.string.tap_to_turn_on
            )
            val style = MaterialTheme.typography.button

            Text(
                title,
                modifier = Modifier.weight(1f),
                style = style,
            )

            // Toggling the switch behaves like a click on the card
            Switch(
                checked = checked,
                onCheckedChange = { onClick() },
                enabled = enabled,
                colors = ThemedColors.colors()
            )
        }
    }
}

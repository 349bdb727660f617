/*
 * Draws one full-width row for a loaded flag item, with a text column on the left and a switch on
 * the right. The text column shows the primary line and, only when present, a dimmed secondary
 * line. The switch's checked state comes from item.flag and is not stored here. Toggling only
 * calls onCheckedChange, so the switch changes only once the caller supplies an updated item.
 */
package app.ui3

import com.evmelin.android.R

import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import app.pages4.ScheduleState
import app.theme.AppTheme

@Composable
fun ToggleRow(
    item: ScheduleState.LoadedFlagState,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // The primary and secondary values are formatted with a Context rather than being plain
    // strings.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.space_8))
            .minimumInteractiveComponentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all the width left after the spacer and switch, so long
        // text wraps instead of pushing the switch out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.primary.format(context),
                style = MaterialTheme.typography.body2
            )
            val secondary = item.secondary
            // Optional second line, dimmed below the title
            if (secondary != null) {
                Text(
                    text = secondary.format(context),
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.caption
                )
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.space_8)))
        Switch(
            checked = item.flag,
            onCheckedChange = { onCheckedChange(it) },
            enabled = true,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppTheme.colorScheme.switchThumbChecked,
                uncheckedThumbColor = AppTheme.colorScheme.switchThumbUnchecked,
                uncheckedTrackColor = AppTheme.colorScheme.switchTrackUnchecked
            )
        )
    }
}

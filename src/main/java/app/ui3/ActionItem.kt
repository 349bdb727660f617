/*
 * Draws one loaded schedule entry as a full-width tap target, formatting its primary text and any
 * secondary text with the current Android context. The order of the modifier chain sets which area
 * responds to taps and how large the tile is.
 */
package app.ui3

import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import app.R
import app.pages4.ScheduleState.LoadedState

/**
 * A full-width clickable tile with a title and an optional dimmed subtitle.
 */
@Composable
fun ActionItem(
        item: LoadedState,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
) {
    val context = LocalContext.current
    val v = modifier.fillMaxWidth()
    // Applying clickable before padding lets taps on the padded margin also trigger onClick.
    val w = v.clickable(onClick = { run(onClick) })
    val x = w.padding(dimensionResource(R.dimen.spacing_0074))
    // Applied last, so the padded tile is enlarged to at least the minimum touch-target size if it
    // is smaller.
    val y = x.minimumInteractiveComponentSize()
    Column(y) {
        Text(text = item.primary.format(context), style = MaterialTheme.typography.body2,)
        // When secondary is null only the title line is drawn, and the tile is shorter.
        item.secondary?.let { secondary ->
            Text(
                text = secondary.format(context),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/*
 * Renders one CardModel as a clickable row with a weighted text column (optional badge, title,
 * optional subtitle) and a trailing action item. Tapping the row reports id and title to
 * onItemClick, while the action reports only the id.
 */
package app.card

import com.evmelin.android.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.util.ColorResolver
import app.theme2.ComponentDefaults
import app.ui.menu.ItemState
import app.ui.menu.RenderItem
import app.ui.widgets.MessageRow
import app.ui.widgets.TextSpec
import app.strings.TextDecoder

/**
 * Holds no state of its own: all content comes from model and every interaction goes out through
 * the three callbacks, so the caller owns changes such as toggling expanded.
 */
@Composable
fun CardItem(
    model: CardModel,
    onItemClick: (String, String) -> Unit,
    onDetailsClick: (String) -> Unit,
    onActionClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Sets high content alpha for all descendants, so the texts and the action render at full
    // emphasis whatever alpha an enclosing provider sets.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
        // clickable comes before the caller's modifier, so any padding the caller passes lies
        // inside the tap area rather than around it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(model.id, model.title) }
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text column all the width left after the spacer and the action,
            // so long text ellipsizes instead of pushing the action out.
            Column(modifier = Modifier.weight(1f)) {
                model.badge?.let { badge ->
                    // The badge hex picks a color resource and is also parsed as a raw color.
                    val color = colorResource(
                        ColorResolver.resolve(badge.hex)
                    )
                    // The background is a decoded prefix joined to the hex and parsed by
                    // android.graphics.Color.parseColor, which throws if the result is not a valid
                    // color string.
                    val androidColor = Color(
                        android.graphics.Color.parseColor(
                            TextDecoder.decode("jRa6") + badge.hex
                        )
                    )
                    MessageRow(
                        TextSpec(
                            text = badge.label,
                            color = color,
                            backgroundColor = androidColor
                        )
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_8)))
                }
                Text(
                    text = model.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.subtitle2
                )
                // Null and empty subtitles are both skipped along with their spacer, so a blank
                // subtitle adds no gap.
                model.subtitle?.takeIf { it.isNotEmpty() }?.let { subtitle ->
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_8)))
                    Text(
                        text = subtitle,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            // expanded picks the action: true shows the details label in icon style and calls
            // onActionClick, while false shows the click-here label outlined and calls
            // onDetailsClick, each with model.id.
            val actionItem = if (model.expanded) {
                ItemState(
                    title = stringResource(R.string.go_to_details),
                    enabled = model.enabled,
                    variant = ComponentDefaults.IconVariant,
                    onClick = { onActionClick(model.id) }
                )
            } else {
                ItemState(
                    title = stringResource(R.string.click_here),
                    enabled = model.enabled,
                    variant = ComponentDefaults.OutlinedVariant,
                    onClick = { onDetailsClick(model.id) }
                )
            }

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp_2)))
            RenderItem(actionItem)
        }
    }
}

/*
 * Renders a padded vertical stack of clickable, surface-colored cards, one for each ActionPayload,
 * followed by a fixed bottom gap. Each card shows the text built by the item's callback, and a
 * click reports the item's payload to onItemClick.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R

/**
 * The opt-in is needed because Card with onClick is an experimental Material API. With the default
 * onItemClick, cards still react to clicks but do nothing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ItemList(items: List<ActionPayload>, onItemClick: (Any?) -> Unit = {}) {
    // Only horizontal padding is applied, so the first card sits flush with the column's top edge.
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.element_spacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Every item is composed at once, not lazily; an empty list renders only the trailing
        // spacer. Clicks pass item.payload, not the item.
        items.forEach { item ->
            Card(
                onClick = { onItemClick(item.payload) },
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface,
                elevation = dimensionResource(R.dimen.card_elevation),
            ) {
                Text(
                    text = item.callback.formatComposable(),
                    modifier = Modifier.padding(dimensionResource(R.dimen.spacing_extra_large)),
                )
            }
        }

        // For a non-empty list, spacedBy also puts element_spacing before this spacer, so the gap
        // below the last card is element_spacing plus spacing_extra_large.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_extra_large)))
    }
}

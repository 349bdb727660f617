/*
 * Renders a CardItem as a full-width surface holding a start-aligned column: the title in h6
 * style, then a divider, then the item's dialog content.
 */
package app.ui.card

import com.evmelin.android.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.widgets.DialogContent
import app.ui.widgets.Divider

@Composable
fun CardItemContent(card: CardItem) {
    appSurface(Modifier.fillMaxWidth()) {
        Column(horizontalAlignment = Alignment.Start) {
            Text(card.title, style = MaterialTheme.typography.h6)
            // The divider gets spacing_4dp above and below, separating the title from the content
            // by that gap on each side.
            Divider(
                modifier = Modifier.padding(
                    vertical = dimensionResource(
                        R.dimen.spacing_4dp
                    )
                )
            )
            // The content is drawn last, so it always sits below the title and divider.
            DialogContent(card.content)
        }
    }
}

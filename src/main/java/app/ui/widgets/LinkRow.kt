/*
 * Lays out one full-width row: an optional caller-supplied icon, a label that fills the remaining
 * width, and, when a reorder state is given, a chevron that works as the drag handle for that
 * state. Sizes come from dimension resources, and colors come from the Material and app themes.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.R
import org.burnoutcrew.reorderable.ReorderableLazyListState as TrailingAction
import org.burnoutcrew.reorderable.detectReorder
import app.strings.TextDecoder
import app.theme.AppTheme

/**
 * Row showing [text] with an optional leading icon and a trailing chevron shown when [tag] is set.
 */
@Composable
fun LinkRow(
    text: String,
    tag: TrailingAction? = null,
    leadingIcon: (@Composable () -> Unit)? = null
) {
    // The background comes before padding, so it also fills the padded area. The minimum height
    // uses the chevron's dimension, so rows without it keep the same height.
    Row(
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.spacing_1), horizontal = dimensionResource(R.dimen.brightness_5))
            .defaultMinSize(minHeight = dimensionResource(R.dimen.brightness_4)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer is added with the icon, so a row without an icon starts flush with its label.
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_1)))
        }
        // weight(1f) gives the label all width not used by the icon and chevron, which pushes the
        // chevron to the end.
        Text(
            text,
            Modifier.weight(1f),
            MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleSmall
        )
        tag?.let {
            // detectReorder links drags on this image to the given reorder state.
            Image(
                painter = painterResource(R.drawable.ic_chev_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
                modifier = Modifier
                    .testTag(TextDecoder.decode("jJ4cJ"))
                    .detectReorder(it)
                    .size(dimensionResource(R.dimen.brightness_4))
            )
        }
    }
}

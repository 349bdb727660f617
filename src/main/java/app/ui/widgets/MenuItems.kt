/*
 * Renders one full-width clickable menu row with a single-line label followed by a vertical-dots
 * icon, both centred in the row. The whole row passes taps to the caller's onClick. Spacing and
 * icon size come from dimension resources, so they follow the app's own values rather than fixed
 * numbers.
 */
package app.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.R

/**
 * Holds no state and only groups the composable under one name.
 */
object MenuItems {
    /**
     * A menu item.
     * @param modifier position in parent layout etc.
     * @param text a string to show.
     * @param onClick click action.
     */
    @Composable
    fun MenuItem(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
        // The caller's modifier comes first and fillMaxWidth is applied after clickable, so the
        // tap area covers the full row width, including the empty space and the icon.
        Row(
            modifier = modifier.clickable { onClick() }.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // High alpha keeps the label fully emphasised even inside a parent that lowers the
            // content alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                // Long labels are cut to one line with an ellipsis, so the row never wraps.
                Text(
                    text = text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1,
                )
            }
            // Keeps a default gap between the label and the icon.
            Spacer(Modifier.width(dimensionResource(R.dimen.padding_default)))
            // The icon is decorative, with a null description, so accessibility services read only
            // the label. The onSurface tint matches the label colour.
            Image(
                painter = painterResource(R.drawable.baseline_more_vert_24),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.padding_default))
                    .size(dimensionResource(R.dimen.icon_size)),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface),
            )
        }
    }
}

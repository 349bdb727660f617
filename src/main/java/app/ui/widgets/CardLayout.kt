/*
 * Draws a clickable, full-width card in Compose. It has a top row with an optional coloured badge
 * and a caption, a subtitle of up to two lines, and a bottom row with footer and value texts.
 * Padding and spacing come from dimension resources, and the secondary texts take their colour
 * from ThemeColors. A tap reports the card's title through onClick.
 */
package app.ui.widgets

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.currentComposer
import app.R
import app.card.CardModel.Badge as CardBadge
import app.theme.ThemeColors
import app.util.ColorResolver
import app.strings.caQMZ7

/**
 * Draws one card. The title is never shown as text; it is only passed to onClick when the card is
 * tapped. When pair is non-null, it supplies the badge.
 */
@Composable
fun renderCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    footer: String,
    caption: String,
    value: String,
    badge: CardBadge? = null,
    pair: TextPair? = null,
    onClick: (String) -> Unit
) {
    // IntrinsicSize.Min makes the box as tall as its content's minimum intrinsic height. Because
    // clickable covers the whole box, a tap anywhere on the card fires onClick(title).
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable { onClick(title) }
    ) {
        // Horizontal padding uses the card dimension, while vertical padding uses the hours-card
        // dimension.
        Column(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.card_horizontal_padding),
                vertical = dimensionResource(id = R.dimen.hours_card_padding)
            )
        ) {
            // SpaceBetween places the badge column at the start and the caption at the end, with
            // both centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.hours_card_spacing)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The column stays in the row even when pair is null, so the row always has the
                // same two children.
                Column(modifier = Modifier) {
                    // The text colour is a resource id that ColorResolver maps from description.
                    // The background is the fwH5g0 result joined to description, parsed as a
                    // colour string by android.graphics.Color.parseColor.
                    if (pair != null) {
                        // The pair's description is both a colour key and a hex colour.
                        MessageRow(
                            x = TextSpec(
                                text = pair.title,
                                color = colorResource(id = ColorResolver.resolve(pair.description)),
                                backgroundColor = Color(AndroidColor.parseColor(caQMZ7.fwH5g0("jJ4jD") + pair.description))
                            )
                        )
                    }
                }
                // weight(1f) gives the caption all the width left after the badge column, so a
                // long caption is cut to one ellipsized line aligned to the end.
                Text(
                    text = caption,
                    modifier = Modifier.weight(1f),
                    color = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).textSecondary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // No colour is set here, so the subtitle takes its colour from the titleMedium style
            // or the surrounding content colour.
            Text(
                text = subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium
            )
            // Bottom alignment lines up footer and value along their lower edges, with footer at
            // the start and value at the end.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.hours_card_spacing))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = footer,
                    color = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                // Neither text has a weight, so footer is measured first and can take most of the
                // width. That leaves value to be ellipsized to one line.
                Text(
                    text = value,
                    color = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/*
 * Renders one hours entry as a clickable Material card: a colored stripe on the leading edge, then
 * a title, an optional subtitle, a divider and a bottom row of notice labels, status text and a
 * chevron. The item's disabled flag runs through the whole card: it picks a lower elevation, fades
 * all content, turns off clicks and hides the chevron. Colors, elevation and icons are also
 * written into custom semantics properties, and each element gets a test tag decoded at runtime,
 * so tests can check styling without reading pixels. selectTextColor maps a notice kind to a theme
 * color, and noOp is the default click handler.
 */
package calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.hours.HoursItem
import app.hours.HoursItem.Notice.Kind as HoursNoticeKind
import app.theme.ThemeColors
import app.ui.semantics.backgroundColor
import app.ui.semantics.drawableId
import app.ui.semantics.elevation as semanticsElevation
import app.ui.semantics.textColor
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.currentComposer
import text.codec.StringDecoder

/**
 * FlowRow is experimental, so the opt-in is needed for the notice labels to wrap onto several
 * lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SectionCard(
    modifier: Modifier = Modifier,
    item: HoursItem,
    onClick: () -> Unit = ::noOp
) {
    // Disabled items use a separate elevation dimension, so a disabled card looks flatter than an
    // enabled one.
    val elevation = dimensionResource(if (item.disabled) R.dimen.hours_card_elevation_disabled else R.dimen.hours_card_elevation)
    val containerColor = MaterialTheme.colors.surface
    // The card is fully opaque when enabled and uses Material's disabled content alpha otherwise;
    // the alpha modifier below applies it to the card and everything inside it.
    val contentAlpha = if (item.disabled) ContentAlpha.disabled else 1.0f

    Card(
        modifier = modifier
            .fillMaxWidth()
            .alpha(contentAlpha)
            .testTag(StringDecoder.decode("jt85"))
            .semantics {
                // These record the same values passed to Card, so a test reading the semantics
                // sees what was actually drawn.
                backgroundColor = containerColor
                semanticsElevation = elevation
            },
        backgroundColor = containerColor,
        elevation = elevation
    ) {
        // Clicks are handled on this inner Box rather than on the Card, and clickable comes before
        // padding so the padded area also responds to taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !item.disabled, onClick = { onClick() })
                .padding(dimensionResource(R.dimen.hours_card_padding)),
            contentAlignment = Alignment.CenterStart
        ) {
            // Colored stripe along the card's leading edge
            Box(
                modifier = Modifier.matchParentSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                // An item with a null accent color falls back to the theme's primary color.
                val stripeColor = item.accentColor ?: MaterialTheme.colors.primary
                // The stripe fills the parent's height and has a fixed width, with corners rounded
                // by that same width.
                Box(
                    modifier = Modifier
                        .testTag(StringDecoder.decode("jt8L"))
                        .fillMaxHeight()
                        .width(dimensionResource(R.dimen.spacing_0379))
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_0379)))
                        .background(stripeColor)
                        .semantics { backgroundColor = stripeColor }
                )
            }

            // The start padding repeats the card padding so the text clears the stripe, which sits
            // inside the already padded Box.
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.hours_card_padding),
                    end = dimensionResource(R.dimen.spacing_00c3)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title has no maxLines, so it can wrap; the ellipsis only applies once layout
                // constraints cut it off.
                Text(
                    text = item.primaryText.formatComposable(),
                    modifier = Modifier.testTag(StringDecoder.decode("jt87")),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.body1
                )

                // When secondaryText is null, no subtitle Text is emitted and the divider follows
                // the title directly.
                item.secondaryText?.let { subtitle ->
                    Text(
                        text = subtitle.formatComposable(),
                        modifier = Modifier
                            .testTag(StringDecoder.decode("jt8i"))
                            .padding(top = dimensionResource(R.dimen.hours_card_spacing)),
                        color = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).textSecondary,
                        style = MaterialTheme.typography.body2
                    )
                }

                // The color is held in a val so drawing and the semantics lambda use the same
                // value.
                val dividerColor = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).divider
                HorizontalDivider(
                    modifier = Modifier
                        .testTag(StringDecoder.decode("jt8J"))
                        .padding(
                            top = dimensionResource(R.dimen.hours_card_spacing),
                            bottom = dimensionResource(R.dimen.spacing_00c3)
                        )
                        .semantics { backgroundColor = dividerColor },
                    color = dividerColor
                )

                // SpaceBetween keeps the notices at the start and the status at the end of the
                // row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Notice labels, separated by a divider text
                    FlowRow(
                        modifier = Modifier.weight(1.0f),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The separator is drawn only before the second and later notices, so
                        // three notices give label, separator, label, separator, label. An empty
                        // list leaves the FlowRow blank.
                        item.notices.forEachIndexed { index, notice ->
                            if (index > 0) {
                                Text(
                                    text = StringDecoder.decode("jt8a"),
                                    color = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).textSecondary,
                                    style = MaterialTheme.typography.caption
                                )
                            }
                            // The color depends only on the notice kind, not on the message.
                            val noticeColor = selectTextColor(notice.kind)
                            // Kotlin's uppercase() applies locale-independent rules, so the label
                            // does not change with the device language.
                            val label = notice.message.formatComposable().uppercase()
                            // The tag is a decoded prefix plus the uppercased label, so two
                            // notices with the same message get identical tags.
                            Text(
                                text = label,
                                modifier = Modifier
                                    .testTag(StringDecoder.decode("jt8S") + label)
                                    .semantics { textColor = noticeColor },
                                color = noticeColor,
                                style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.W100)
                            )
                        }
                    }

                    // The FlowRow's weight(1f) lets this row take its natural width first, and the
                    // notices wrap in whatever space is left.
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Unlike the title, the status text is limited to one line and is cut off
                        // with an ellipsis.
                        Text(
                            text = item.statusText.formatComposable(),
                            modifier = Modifier
                                .testTag(StringDecoder.decode("jt8H"))
                                .padding(end = dimensionResource(R.dimen.spacing_00c3)),
                            color = MaterialTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.W100)
                        )

                        // The chevron is shown only when the card can be clicked, which matches
                        // the enabled flag passed to clickable.
                        if (!item.disabled) {
                            Icon(
                                painter = painterResource(R.drawable.ic_hours_chevron),
                                contentDescription = stringResource(R.string.hours_card_open),
                                modifier = Modifier
                                    .testTag(StringDecoder.decode("jt8t"))
                                    .semantics { drawableId(R.drawable.ic_hours_chevron) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Because this when is used as an expression, it must cover every notice kind, so adding a kind
 * requires a new branch here.
 */
@Composable
private fun selectTextColor(item: HoursNoticeKind): Color = when (item) {
    HoursNoticeKind.TODAY -> ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).accent
    HoursNoticeKind.RECURRING -> ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).textSecondary
}

/**
 * This is the default for onClick, so a SectionCard built without a handler still responds to
 * clicks but does nothing.
 */
private fun noOp() { }

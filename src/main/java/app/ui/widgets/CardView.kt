/*
 * Builds a compact card in Compose. showCard lays out a one-line title row with optional trailing
 * content, then adds a footer row only when a subtitle or caption is given. The title's padding
 * changes with whether trailing content and a footer exist, so the spacing adapts to what is
 * passed. Footer texts go through showLabel, which applies the shared label color, weight and body
 * style.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.R
import app.theme.ThemeColors

// Card layout: a single-line title with optional trailing content, followed by
// an optional footer row holding a subtitle and a caption.
@Composable
fun showCard(
    title: String,
    subtitle: String? = null,
    caption: String? = null,
    content: (@Composable () -> Unit)? = null
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(R.dimen.xxs))
    ) {
        // hasFooter controls two things: whether the footer row is drawn and how much space sits
        // under the title. For example, subtitle "A" with a null caption gives true.
        val hasFooter = subtitle != null || caption != null

        Row {
            // With weight(1f) the title takes whatever width the trailing content leaves, and the
            // ellipsis keeps it to one line. End padding widens to s only when content follows.
            // Bottom padding shrinks to xxxxs only when there is no content and a footer follows.
            Text(
                title,
                Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(
                        top = dimensionResource(R.dimen.xxs),
                        end = dimensionResource(
                            if (content == null)
                                R.dimen.xxs
                            else
                                R.dimen.s
                        ),
                        bottom = dimensionResource(
                            if (content == null && hasFooter)
                                R.dimen.xxxxs
                            else
                                R.dimen.xxs
                        )
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )

            // A Row measures unweighted children before weighted ones, so this content keeps its
            // natural width and the title shrinks first.
            content?.invoke()
        }

        if (hasFooter) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = dimensionResource(R.dimen.xxs),
                        end = dimensionResource(R.dimen.xxs)
                    )
            ) {
                // Without a caption, the subtitle gets a plain Modifier and may use the full row
                // width.
                if (subtitle != null) {
                    // With a caption beside it, the subtitle is capped in width.
                    val labelModifier = if (caption == null)
                        Modifier
                    else
                        Modifier
                            .widthIn(max = 200.dp)
                            .padding(end = dimensionResource(R.dimen.xs))

                    showLabel(labelModifier, subtitle)
                }

                if (caption != null) {
                    // weight(1f) makes the caption fill the remaining width, so right alignment
                    // places its text at the row's end edge.
                    showLabel(Modifier.weight(1f), caption, TextAlign.Right)
                }
            }
        }
    }
}

// Small text used for the card's subtitle and caption.
@Composable
fun showLabel(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null
) {
    // A null textAlign leaves the Text default alignment in place.
    Text(
        text = text,
        modifier = modifier,
        color = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0).labelText(),
        fontWeight = FontWeight.W400,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyLarge
    )
}

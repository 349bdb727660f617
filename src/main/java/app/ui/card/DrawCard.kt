/*
 * Lays out one clickable card in three bands. The top row has the source title and the icon text
 * at opposite ends, the middle is a title of up to two lines, and the bottom row has the footer
 * and the destination at opposite ends.
 */
package app.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.widgets.TextPair

/**
 * One card's content: the source (if any) and the icon text on top, the title, then the footer
 * and the destination. A tap anywhere hands back the card's id.
 */
@Composable
fun drawCard(
    id: String,
    title: String,
    iconText: String,
    footerText: String,
    inputSource: TextPair?,
    inputDestination: String,
    onClick: (String) -> Unit
) {
    // The click covers the whole column, so a tap on any band reports the same id.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(id) }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no inputSource this shows an empty string, and SpaceBetween still pushes the
            // icon text to the right end.
            Text(
                text = inputSource?.title.orEmpty(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption
            )
            Text(text = iconText, maxLines = 1, style = MaterialTheme.typography.caption)
        }
        // A longer title is cut after the second line with an ellipsis.
        Text(
            text = title,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.subtitle1
        )
        // Aligned to the bottom so that both texts sit on the card's lower edge even when their
        // heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(text = footerText, maxLines = 1, style = MaterialTheme.typography.caption)
            // The destination is cut to one line with an ellipsis.
            Text(
                text = inputDestination,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/*
 * Renders a dialog body: an optional one-line title, then either the message or, when the message
 * is null or empty, the hint in italics. A message starts expanded when state.dismissible is true.
 * Otherwise it is capped at nine lines, and a button at the bottom end switches it to full length.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun DialogContent(state: DialogState) {
    // remember has no keys, so a later DialogState with a different dismissible value does not
    // reset this flag.
    val isExpanded = remember { mutableStateOf(state.dismissible) }
    val hasVisualOverflow = remember { mutableStateOf(false) }
    Box {
        Column(modifier = Modifier.fillMaxWidth().align(Alignment.TopStart)) {
            state.title?.takeIf { it.isNotEmpty() }?.also {
                // The title is drawn at medium content alpha and cut to one line with an ellipsis.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
            }
            // The elvis operator applies to the whole chain, and also returns the non-empty
            // message. So the hint is shown only when the message is null or empty.
            state.message?.takeIf { it.isNotEmpty() }?.also { message ->
                if (isExpanded.value) {
                    Text(text = message, style = MaterialTheme.typography.body2)
                } else {
                    // Collapsed messages are cut after nine lines.
                    Text(
                        text = message,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 9,
                        style = MaterialTheme.typography.body2,
                        onTextLayout = { hasVisualOverflow.value = it.hasVisualOverflow }
                    )
                }
            } ?: state.hint?.takeIf { it.isNotEmpty() }?.also {
                Text(text = it, fontStyle = FontStyle.Italic, style = MaterialTheme.typography.body2)
            }
        }
        // The button is shown only while the text is collapsed, so it disappears after one tap and
        // never collapses the text again.
        if (!state.message.isNullOrEmpty() && !isExpanded.value) {
            ExpandButton(Modifier.align(Alignment.BottomEnd)) { isExpanded.value = !isExpanded.value }
        }
    }
}

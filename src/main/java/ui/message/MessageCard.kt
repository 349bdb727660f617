/*
 * Shows a full-width card with a body-styled message and, when given, a caller-supplied action
 * drawn beneath it.
 */
package ui.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.evmelin.android.R

/** A card showing [text] with, below it, an optional [action] (a button, such as a retry). */
@Composable
fun MessageCard(
    modifier: Modifier = Modifier,
    text: String,
    action: (@Composable () -> Unit)? = null
) {
    // The caller's modifier goes first, and full width is added after it, so the card always
    // stretches across.
    Card(modifier = modifier.fillMaxWidth()) {
        Column(Modifier.padding(dimensionResource(R.dimen.padding_default))) {
            Text(text = text, style = MaterialTheme.typography.bodyMedium)
            // A null action draws nothing, leaving a card with only the message.
            action?.invoke()
        }
    }
}

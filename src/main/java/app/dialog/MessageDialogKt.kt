/*
 * Shows a Material alert dialog with a one-line title, a message body and two labeled buttons,
 * each built as a SectionItem inside a TopBar. The confirm button defaults to the tertiary style
 * and the dismiss button to the secondary style.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.ItemColors
import app.theme2.SecondaryStyle
import app.theme2.TertiaryStyle
import app.ui.menu.SectionItem
import app.ui.menu.TopBar

@Composable
fun ShowMessageDialog(
    title: String,
    message: String,
    confirmLabel: String,
    confirmStyle: ItemColors = TertiaryStyle,
    onConfirm: () -> Unit,
    dismissLabel: String,
    dismissStyle: ItemColors = SecondaryStyle,
    onDismiss: () -> Unit
) {
    // A back press or a tap outside the dialog calls the same onDismiss as the dismiss button, so
    // callers handle both in one place. A title that is too long is cut to one line and ends with
    // an ellipsis.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TopBar(SectionItem(confirmLabel, confirmStyle, onConfirm))
        },
        dismissButton = {
            TopBar(SectionItem(dismissLabel, dismissStyle, onDismiss))
        },
        title = {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h3,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        text = {
            Text(text = message, modifier = Modifier.fillMaxWidth())
        }
    )
}

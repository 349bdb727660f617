package app.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The extra option under a text field: a checkbox the caller flips (Option), or nothing (Empty).
 */
sealed class FieldOption {
    data class Option(val checked: Boolean, val onClick: () -> Unit) : FieldOption()
    data object Empty : FieldOption()
}

/**
 * A text field with its error line and an optional checkbox below it. Each edit reports the
 * field's text twice, as its description and as its text (a plain field's text is its own
 * description). Nothing is stored here: the field shows code until the caller sends a new value.
 */
@Composable
fun textWithPropsField(
    code: String,
    enabled: Boolean,
    isError: Boolean,
    message: String?,
    onValueChange: (String, String) -> Unit,
    reason: FieldOption,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TextField(
            value = code,
            onValueChange = { text -> onValueChange(text, text) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            isError = isError,
        )
        if (message != null) {
            Text(text = message, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
        if (reason is FieldOption.Option) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = reason.onClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = reason.checked, onCheckedChange = { reason.onClick() }, enabled = enabled)
            }
        }
    }
}

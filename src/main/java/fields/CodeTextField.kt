/*
 * Draws a code entry as one BasicTextField whose decoration box replaces the usual text with a
 * centred row of outlined cells. The field keeps focus, keyboard and input, while the cells only
 * display value. The caller owns value: each edit is passed on unchanged, so any trimming is up to
 * the caller.
 */
package fields

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * A numeric code entry of [length] cells: each cell shows one character of [value] in [textColor]
 * and is outlined in [indicatorColor]. Every edit goes to [onValueChange] (the caller cuts it to
 * the length); [focusRequester] lets the caller focus or clear the field.
 */
@Composable
fun CodeTextField(
    value: String,
    length: Int,
    textColor: Color,
    indicatorColor: Color,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
) {
    // The decoration lambda never calls the inner text field it is given, so the normal text and
    // cursor are not drawn; only the cells show value.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            ) {
                // One cell per index, so length 0 draws no cells. With length 6 and value "12",
                // cells 0 and 1 show 1 and 2, and cells 2 to 5 stay empty.
                for (index in 0 until length) {
                    Box(
                        modifier = Modifier.size(40.dp).border(1.dp, indicatorColor, MaterialTheme.shapes.small),
                        contentAlignment = Alignment.Center,
                    ) {
                        // getOrNull gives null past the end of value, and orEmpty turns that into
                        // "", so short input leaves blank cells instead of throwing.
                        Text(
                            text = value.getOrNull(index)?.toString().orEmpty(),
                            color = textColor,
                            style = MaterialTheme.typography.h6,
                        )
                    }
                }
            }
        },
    )
}

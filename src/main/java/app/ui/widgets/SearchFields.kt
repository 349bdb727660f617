/*
 * Draws a single-line search box on a primary-coloured band: a rounded surface-coloured field
 * containing a search icon, the typed text and an optional dimmed placeholder. The field is
 * controlled, so the caller owns value and must write each onValueChange result back into it or
 * typed characters never appear. The keyboard shows a Search key, and only that IME action reaches
 * onSubmit through KeyboardActions. Colours and typography come from MaterialTheme, so the field
 * follows the active theme.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import app.R
import app.strings.TextDecoder

/**
 * A search input.
 * @param value current text value.
 * @param placeholder displayed help text.
 * @param onValueChange update text action.
 * @param onSubmit invoked at the Search IME action; focus is cleared afterwards.
 */
@Composable
fun SearchField(
    value: String,
    placeholder: String? = null,
    onValueChange: (String) -> Unit,
    onSubmit: () -> Unit = {},
) {
    // Only the primary band is painted here, and the field's own padding leaves a strip of this
    // colour visible around the rounded surface.
    Box(modifier = Modifier.background(MaterialTheme.colors.primary)) {
        // The focus manager is read during composition because composition locals cannot be read
        // inside the onSearch callback.
        val focusManager = LocalFocusManager.current

        // In the modifier chain, padding comes before background, so the rounded surface is drawn
        // inside the padding rather than over it. The test tag lets UI tests locate this field.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .testTag(TextDecoder.decode("jJ4x"))
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_default))
                .background(
                    MaterialTheme.colors.surface,
                    RoundedCornerShape(dimensionResource(R.dimen.search_field_corner_radius)),
                ),
            textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                onSubmit()
                focusManager.clearFocus()
            }),
            cursorBrush = SolidColor(MaterialTheme.colors.onSurface),

            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.padding_compact),
                        horizontal = dimensionResource(R.dimen.padding_default),
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A decorative leading icon with no description. Its end padding separates it
                    // from the text.
                    Icon(
                        painter = painterResource(R.drawable.outline_manage_search_24),
                        contentDescription = null,
                        modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_default)),
                        tint = MaterialTheme.colors.onSurface,
                    )
                    // Stacks the placeholder and the editable text in the same place. The
                    // placeholder is emitted first, so the cursor and the typed text draw on top
                    // of it.
                    Box {
                        // Placeholder is drawn under the input while nothing has been typed
                        if (value.isEmpty() && placeholder != null) {
                            // Medium alpha dims the hint. It disappears as soon as value becomes
                            // non-empty, and with a null placeholder nothing is shown at all.
                            Text(
                                text = placeholder,
                                modifier = Modifier.testTag(TextDecoder.decode("jJ4a")),
                                style = MaterialTheme.typography.body1.copy(
                                    color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                                ),
                            )
                        }
                        // This is the actual editable text. BasicTextField expects the decoration
                        // box to call it exactly once, and without it there would be nothing to
                        // type into.
                        innerTextField()
                    }
                }
            }
        )
    }
}

/*
 * Renders a full-width search text field above an optional error-colored caption. The caller owns
 * the text: each edit goes out through onValueChange, and the field shows whatever value is passed
 * back in. A null value is replaced by a string decoded through TextDecoder. Supporting text
 * drives both the caption and the field's error state, while enabled gates input and the
 * placeholder.
 */
package app.picker2

import com.evmelin.android.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle

import app.ui.semantics.keyboardType
import app.strings.TextDecoder

@Composable
internal fun SearchTextField(
    modifier: Modifier = Modifier,
    value: String?,
    onValueChange: (String) -> Unit,
    supportingText: String? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeholderText: String? = stringResource(R.string.search_placeholder)
) {
    // The column stacks the field over the caption. The caller's modifier sizes this column, and
    // the field always fills the column's width.
    Column(modifier = modifier) {
        // The keyboard type from keyboardOptions is also copied into a semantics property, so it
        // is exposed with the field's accessibility information. Label and indicator colors are
        // transparent, which leaves only the background, the cursor and the error indicator
        // visible.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { keyboardType = keyboardOptions.keyboardType },
            shape = RoundedCornerShape(dimensionResource(R.dimen.search_field_corner_radius)),
            value = value ?: TextDecoder.decode("jJT4"),
            placeholder = if (enabled) {
                // A null placeholderText turns into a null lambda, so no placeholder slot is
                // shown. Otherwise the text is drawn in italic body2 at 54% of the onSurface
                // alpha.
                placeholderText?.let {
                    {
                        Text(
                            text = it,
                            style = MaterialTheme.typography.body2,
                            fontStyle = FontStyle.Italic,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.54f)
                        )
                    }
                }
            } else {
                // A disabled field never shows a placeholder, even when placeholderText is set.
                null
            },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.secondaryVariant,
                focusedLabelColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = MaterialTheme.colors.error,
                cursorColor = MaterialTheme.colors.primary
            ),
            // A non-empty supporting text marks the field as erroneous
            isError = !supportingText.isNullOrEmpty(),
            onValueChange = { onValueChange(it) },
            enabled = enabled,
            keyboardOptions = keyboardOptions
        )
        // The caption appears for any non-null text. An empty string still adds the padded caption
        // row but, as isError above shows, does not put the field into the error state.
        if (supportingText != null) {
            Text(
                text = supportingText,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.content_spacing_small)),
                style = MaterialTheme.typography.caption,
                color = MaterialTheme.colors.error
            )
        }
    }
}

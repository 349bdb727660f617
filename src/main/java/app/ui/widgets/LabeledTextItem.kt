/*
 * Renders one editable list entry: a header built by renderStateContent from the item's key and
 * description, an outlined text field bound to item.label, and an optional helper line below it.
 * The item's flags drive the field: visible sets the enabled state and background, and expanded
 * switches the field and helper text into error colors. Each edit goes to onChange, but the field
 * shows only what item.label holds, so the caller must update the item for typed text to appear.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.R
import app.ui.semantics.backgroundColor
import app.ui.semantics.keyboardType
import app.ui.semantics.textColor
import app.theme.AppTheme
import app.strings.caQMZ7

object LabeledTextItem {
    @Composable
    fun renderItem(item: ListItemState, onChange: (String) -> Unit = {}, keyboardOptions: KeyboardOptions = KeyboardOptions.Default)
    {
    	Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically)
    	{
    		Column {
    			renderStateContent(
    				SectionConfig(item.key, item.description)
    			)
    			Spacer(Modifier.height(dimensionResource(R.dimen.spacing_00c3)))
    			// Disabled items use the theme's disabledBackground; the same value feeds both the
    			// drawn colors and the semantics property, so tests read the color that is
    			// painted.
    			val background = if (item.visible) MaterialTheme.colors.surface else AppTheme.colors.disabledBackground
    			// A null textStyle on the item falls back to the button typography.
    			val style = item.textStyle ?: MaterialTheme.typography.button
    			// All border and label colors are transparent except the error border, so an
    			// outline appears only when item.expanded is true, drawn in the theme's error
    			// color.
    			OutlinedTextField(
    				value = item.label,
    				onValueChange = { onChange(it) },
    				// The background color and keyboard type are published as semantics properties.
    				modifier = Modifier.fillMaxWidth().semantics {
    					backgroundColor = background
    					keyboardType = keyboardOptions.keyboardType
    				},
    				enabled = item.visible,
    				readOnly = false,
    				textStyle = style,
    				isError = item.expanded,
    				keyboardOptions = keyboardOptions,
    				shape = RoundedCornerShape(dimensionResource(R.dimen.labeled_text_corner_radius)),
    				colors = TextFieldDefaults.outlinedTextFieldColors(
    					backgroundColor = background,
    					cursorColor = MaterialTheme.colors.primary,
    					focusedBorderColor = Color.Transparent,
    					unfocusedBorderColor = Color.Transparent,
    					disabledBorderColor = Color.Transparent,
    					errorBorderColor = MaterialTheme.colors.error,
    					focusedLabelColor = Color.Transparent,
    					unfocusedLabelColor = Color.Transparent
    				)
    			)
    			// A non-null iconUrl is shown as helper text, in the error color when
    			// item.expanded is true and gray otherwise, and it is cut with an ellipsis after
    			// item.maxLines lines.
    			item.iconUrl?.let { helper ->
    				val helperColor = if (item.expanded) MaterialTheme.colors.error else Color.Gray
    				CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
    					Spacer(Modifier.height(dimensionResource(R.dimen.spacing_00c3)))
    					// The helper color is also published as a semantics property, and the text
    					// carries a test tag taken from caQMZ7.fwH5g0.
    					Text(
    						helper,
    						Modifier.testTag(caQMZ7.fwH5g0("jJ4hn")).semantics { textColor = helperColor },
    						color = helperColor,
    						overflow = TextOverflow.Ellipsis,
    						maxLines = item.maxLines,
    						style = MaterialTheme.typography.body2
    					)
    				}
    			}
    		}
    	}
    }
}

/*
 * Shows a one-line status text that is ellipsized when too long; when marked, a second text in the
 * error color is placed after it in a row.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.strings.caQMZ7

@Composable
fun showStatus(text: String, marked: Boolean = false)
{
	// Kept as a lambda so both branches draw the same single-line text.
	val content: @Composable () -> Unit = {
		Text(text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.body1)
	}
	if (marked)
	{
		// Marked entries get a trailing marker in the error color.
		Row {
			content()
			Text(caQMZ7.fwH5g0("jJ47"), color = MaterialTheme.colors.error, style = MaterialTheme.typography.body1)
		}
	}
	else
		content()
}

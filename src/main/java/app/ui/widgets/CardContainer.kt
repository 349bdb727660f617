/*
 * Draws a card: a Surface holding a full-width, padded column whose children are spaced by a
 * dimension resource and centered horizontally, with the caller's content placed in that column's
 * scope.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R

@Composable
fun renderCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit)
{
	Surface {
		// The caller's modifier comes first in the chain, so fillMaxWidth and the padding are
		// applied after whatever the caller sets.
		Column(
			modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_00b8)),
			verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0074)),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			content()
		}
	}
}

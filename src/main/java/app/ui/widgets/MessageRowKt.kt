/*
 * Draws a TextSpec as a Surface with rounded corners, taking its background colour and optional
 * border from the spec. Inside it, the text is padded and drawn in the spec's colour with body2
 * style. The corner radius and padding come from dimension resources.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R

@Composable
fun MessageRow(x: TextSpec) = Surface(
    shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_0379)),
    color = x.backgroundColor,
    border = x.style
) {
    Text(
        text = x.text,
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.spacing_0075),
            vertical = dimensionResource(R.dimen.spacing_0073)
        ),
        color = x.color,
        style = MaterialTheme.typography.body2
    )
}

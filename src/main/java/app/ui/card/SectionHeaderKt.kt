/*
 * Draws a full-width, elevated surface-coloured header with a title, optionally followed by
 * caller-supplied content stacked beneath it.
 */
package app.ui.card

import com.evmelin.android.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.widgets.TextBlock

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    content: (@Composable () -> Unit)? = null,
) {
    // fillMaxWidth is appended after the caller's modifier, so the surface fills whatever width
    // that modifier leaves.
    appSurface(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.surface,
        elevation = dimensionResource(R.dimen.section_header_elevation),
    ) {
        // With no content the title is drawn alone, without padding; with content, both are
        // centred horizontally and the title gets spacing_8dp of bottom padding.
        if (content == null) {
            TextBlock(text = title)
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                TextBlock(
                    modifier = Modifier.padding(
                        bottom = dimensionResource(R.dimen.spacing_8dp)
                    ),
                    text = title
                )
                content()
            }
        }
    }
}

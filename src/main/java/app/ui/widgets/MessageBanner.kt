/*
 * Draws a full-width banner with a vertical gradient background. A single text item labelled with
 * the app name sits at its bottom centre and calls onClick when selected.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.ComponentDefaults
import app.ui.menu.ItemState
import app.ui.menu.RenderItem

@Composable
fun renderBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The gradient runs from black at the top to the theme's surface colour at the bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(colors = listOf(Color.Black, MaterialTheme.colorScheme.surface)))
    ) {
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            // The item uses the app_name string and the text variant from ComponentDefaults, and
            // onClick is passed through unchanged.
            RenderItem(
                ItemState(
                    title = stringResource(id = R.string.app_name),
                    variant = ComponentDefaults.TextVariant,
                    onClick = onClick
                )
            )
        }
    }
}

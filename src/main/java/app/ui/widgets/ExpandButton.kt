package app.ui.widgets

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The round "show more" button that collapsed content draws at its corner: a downward chevron
 * with a ripple; onClick expands the content.
 */
@Composable
fun ExpandButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
    }
}

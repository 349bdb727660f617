package app.ui.menu

import androidx.compose.material.TextButton
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.R
import app.accessibility.bind

/**
 * Clicking the bar runs x.onClick. The label is uppercased only for display, so x.label keeps its
 * original case.
 */
@Composable
fun TopBar(x: SectionItem) {
    // The bar's actions are attached to the same modifier that is passed to the clickable root.
    val modifier = Modifier.semantics { applyActions(x, this) }
    val padding = PaddingValues(dimensionResource(R.dimen.spacing_2))
    // Colours are taken from x.icon, so they change with the actions passed in.
    val colors = x.icon.colors()
    TextButton(
        onClick = x.onClick,
        modifier = modifier,
        colors = colors,
        contentPadding = padding
    ) { Text(text = x.label.uppercase(), style = MaterialTheme.typography.h5) }
}

// Exposes the bar's actions through the semantics tree.
private fun applyActions(x: SectionItem, v: SemanticsPropertyReceiver) {
            bind(v, x.icon)
        }

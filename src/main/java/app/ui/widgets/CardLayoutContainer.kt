/*
 * Wraps content in a Material card with inner padding.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A card that holds one item's content, inset by contentPadding.
 */
@Composable
fun CardLayout(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit
) {
    Card(modifier = modifier) {
        // Padding goes on this inner Box, not the card, so modifier shapes the card surface and
        // contentPadding insets only the content.
        Box(modifier = Modifier.padding(contentPadding)) {
            content()
        }
    }
}

/*
 * Holds one item's title, variant, optional leading and trailing slots and click handler for
 * RenderItem.
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import app.theme2.ComponentDefaults

data class ItemState(
    val title: String,
    val enabled: Boolean = true,
    val variant: ComponentDefaults,
    val icon: @Composable (() -> Unit)? = null,
    val action: @Composable (() -> Unit)? = null,
    val onClick: () -> Unit
)

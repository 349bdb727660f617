/*
 * Holds a toggle entry's label, required enabled flag, colors and click handler.
 */
package app.ui.menu

import app.theme2.ItemColors

data class ToggleItem(
    val label: String,
    val enabled: Boolean,
    val icon: ItemColors,
    val onClick: () -> Unit
)

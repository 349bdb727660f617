/*
 * Holds a menu section entry's label, item color set and click handler.
 */
package app.ui.menu

import app.theme2.ItemColors

data class SectionItem(
    val label: String,
    val icon: ItemColors,
    val onClick: () -> Unit
)

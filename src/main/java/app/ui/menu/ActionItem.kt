/*
 * Holds a menu action's label, enabled flag, color set and click handler.
 */
package app.ui.menu

import app.theme2.ThemeColors

data class ActionItem(
    val label: String,
    val enabled: Boolean = true,
    val icon: ThemeColors = ThemeColors.StandardColors,
    val onClick: () -> Unit
)

/*
 * One menu entry: icon and title resource ids plus its click callback.
 */
package app.menu

internal data class MenuItem2 (
    val iconRes: Int,
    val titleRes: Int,
    val action: () -> Unit
)

/*
 * Wraps a click callback in an icon button whose content is the shared loading-text composable
 * from ContentHolder.
 */
package app.ui.message

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class ActionButtonContent(
    private val onClick: () -> Unit
) {
    @Composable
    fun showActionButton() {
        IconButton(
            onClick = onClick,
            content = ContentHolder.progressContent
        )
    }
}

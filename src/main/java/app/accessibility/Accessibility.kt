package app.accessibility

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import app.theme2.ItemColors

/**
 * Exposes a bar's action (app.ui.menu.TopBar) through the semantics tree: the node is announced
 * as a button.
 */
fun bind(receiver: SemanticsPropertyReceiver, actions: ItemColors) {
    receiver.role = Role.Button
}

/*
 * Keeps up to four optional callbacks and mirrors them as action-mode menu items.
 * onCreateActionMode adds an item for each callback set at that moment. onPrepareActionMode then
 * re-syncs the menu, adding or removing items to match which callbacks are now non-null.
 * onActionItemClicked runs the matching callback and finishes the mode, and onDestroyActionMode
 * runs the optional dismiss callback. The callbacks are mutable, so after changing one the menu
 * follows only once onPrepareActionMode or updateMenu runs.
 */
package ui.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.strings.TextDecoder
import event.Event

class SelectionActionMode(
    private val onDismiss: (() -> Unit)? = null,
    var config: Event = Event.default,
    var onPrimaryAction: (() -> Unit)? = null,
    var onSecondaryAction: (() -> Unit)? = null,
    var onTertiaryAction: (() -> Unit)? = null,
    var onQuaternaryAction: (() -> Unit)? = null,
) {

    // Adds or removes the item so the menu matches whether its action is set.
    private fun updateMenuItem(
        menu: Menu,
        item: SelectionAction,
        action: (() -> Unit)?
    ) {
        when {
            // The findItem checks stop a repeated prepare pass from adding a second item with the
            // same id, or removing one that is absent.
            action != null && menu.findItem(item.id) == null ->
                addMenuItem(menu, item)

            action == null && menu.findItem(item.id) != null ->
                menu.removeItem(item.id)
        }
    }

    fun addMenuItem(menu: Menu, item: SelectionAction) {
        // Group 0 with the item's order sorts items by SelectionAction.order. Items that do not
        // fit in the bar go to the overflow menu.
        menu.add(0, item.id, item.order, item.title)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        // A null item throws a NullPointerException. An unknown id returns false and leaves the
        // mode open. A known id returns true and finishes the mode even if its callback is null.
        when (item!!.itemId) {
            SelectionAction.PRIMARY.id -> onPrimaryAction?.invoke()
            SelectionAction.SECONDARY.id -> onSecondaryAction?.invoke()
            SelectionAction.TERTIARY.id -> onTertiaryAction?.invoke()
            SelectionAction.QUATERNARY.id -> onQuaternaryAction?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // Unlike onPrepareActionMode, which returns false, a null menu or mode here throws.
        if (menu == null) {
            throw IllegalArgumentException(TextDecoder.decode("jhQR"))
        }
        if (mode == null) {
            throw IllegalArgumentException(TextDecoder.decode("jhQZ"))
        }
        onPrimaryAction?.let { addMenuItem(menu, SelectionAction.PRIMARY) }
        onSecondaryAction?.let { addMenuItem(menu, SelectionAction.SECONDARY) }
        onTertiaryAction?.let { addMenuItem(menu, SelectionAction.TERTIARY) }
        onQuaternaryAction?.let { addMenuItem(menu, SelectionAction.QUATERNARY) }
        return true
    }

    fun onDestroyActionMode() {
        onDismiss?.invoke()
    }

    fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean =
        if (mode != null && menu != null) {
            updateMenu(menu)
            true
        } else false

    fun updateMenu(menu: Menu) {
        updateMenuItem(menu, SelectionAction.PRIMARY, onPrimaryAction)
        updateMenuItem(menu, SelectionAction.SECONDARY, onSecondaryAction)
        updateMenuItem(menu, SelectionAction.TERTIARY, onTertiaryAction)
        updateMenuItem(menu, SelectionAction.QUATERNARY, onQuaternaryAction)
    }
}

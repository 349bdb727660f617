package app.actionsheet

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode

/**
 * A contextual action bar over the activity's toolbar for acting on the items selected in a list
 * (the view [anchorId]): its title (in [setTitleColor]'s colour), the actions of a menu resource,
 * which [setOnMenuUpdate] enables per selection, and a back action that closes it. One sheet is
 * shown at a time: the companion keeps it.
 */
class ActionSheet(
    private val activity: AppCompatActivity,
    @IdRes val anchorId: Int
) {
    private var actionMode: ActionMode? = null
    private var dismissing = false
    private var styleRes = 0
    private var colorSchemeId = 0
    private var titleColor: Int? = null
    @MenuRes
    private var menuRes = 0
    private var onBackListener: ((ActionSheet) -> Boolean)? = null
    private var onMenuItemClickListener: ((MenuItem) -> Boolean)? = null
    private var onMenuUpdate: ((ActionSheet, Menu) -> Unit)? = null

    /** The bar's title; shown at once when the bar is open. */
    var title: CharSequence? = null
        set(value) {
            field = value
            actionMode?.title = styledTitle()
        }

    /** The theme style the sheet was built for (the bulk-action look of the current theme). */
    fun setStyleRes(styleRes: Int) {
        this.styleRes = styleRes
    }

    /** The colour scheme the sheet was built for (the user's colour scheme setting). */
    fun setColorSchemeId(colorSchemeId: Int) {
        this.colorSchemeId = colorSchemeId
    }

    fun setTitleColor(color: Int) {
        titleColor = color
        actionMode?.title = styledTitle()
    }

    fun setMenuRes(@MenuRes menuRes: Int) {
        this.menuRes = menuRes
    }

    /** Called when the user closes the bar (back); true when handled. */
    fun setOnBackListener(listener: (ActionSheet) -> Boolean) {
        onBackListener = listener
    }

    fun setOnMenuItemClickListener(listener: (MenuItem) -> Boolean) {
        onMenuItemClickListener = listener
    }

    /** Called with the bar's menu each time it is shown or refreshed, to enable its items. */
    fun setOnMenuUpdate(listener: (ActionSheet, Menu) -> Unit) {
        onMenuUpdate = listener
    }

    /** A new sheet (or one whose bar was closed) opens its bar; an open one refreshes it. */
    fun setNewSheet(isNew: Boolean) {
        val mode = actionMode
        if (isNew || mode == null) {
            dismissing = false
            actionMode = activity.startSupportActionMode(callback)
        } else {
            mode.title = styledTitle()
            mode.invalidate()
        }
    }

    fun isShowing(): Boolean = actionMode != null

    /** Closes the bar without calling the back listener. */
    fun dismiss() {
        dismissing = true
        actionMode?.finish()
        actionMode = null
    }

    private fun styledTitle(): CharSequence? {
        val text = title ?: return null
        val color = titleColor ?: return text
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private val callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            if (menuRes != 0) {
                mode.menuInflater.inflate(menuRes, menu)
            }
            mode.title = styledTitle()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            onMenuUpdate?.invoke(this@ActionSheet, menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
            onMenuItemClickListener?.invoke(item) ?: false

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            if (!dismissing) {
                onBackListener?.invoke(this@ActionSheet)
            }
            if (current === this@ActionSheet) {
                current = null
            }
        }
    }

    companion object {
        private var current: ActionSheet? = null

        fun hasSheet(): Boolean = current != null

        fun getSheet(): ActionSheet? = current

        fun setSheet(sheet: ActionSheet) {
            current = sheet
        }

        /** Closes the shown sheet, if any, and forgets it. */
        fun dismissSheet() {
            current?.dismiss()
            current = null
        }
    }
}

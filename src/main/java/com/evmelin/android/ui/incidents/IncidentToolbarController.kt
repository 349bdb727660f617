/*
 * Acts as the swipe-selection listener for an incident list and drives one bulk-action ActionSheet
 * kept on ActionSheet's companion. Count changes and refresh requests both go through
 * refreshToolbar, which reuses or creates the sheet, restyles it, titles it with the selected
 * count and rebinds its back, menu-click and menu-update callbacks to the lambdas passed in.
 * Cancelling a swipe dismisses any sheet and runs the back action. Companion helpers connect the
 * sheet callbacks to the controller, and updateMenuItems enables items by selection count and
 * shows some of them by feature flag.
 */
package com.evmelin.android.ui.incidents

import android.content.SharedPreferences
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.actionsheet.ActionSheet
import app.incident.actions3.Feature
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.LogRouter
import app.util.getColorSchemeId
import app.util.resolveThemeResourceId
import com.evmelin.android.R
import com.evmelin.android.feature.main.view.ui.MainActivity

class IncidentToolbarController(
    private val activity: MainActivity,
    private val featureFlags: FeatureFlags,
    private val preferences: SharedPreferences,
    private val onMenuItemSelected: (MenuItem) -> Unit,
    private val onBackAction: () -> Unit
) : SwipeableIncidentCollectionAdapter.SwipeActionListener {

    /**
     * Every setter runs again on each call, so the callbacks capture the latest selectedCount even
     * when an existing sheet is reused.
     */
    private fun refreshToolbar(selectedCount: Int) {
        val sheetPresenter = ActionSheet.Companion
        val logTag = TextDecoder.decode("jVFjc")
        // A sheet whose toolbar is no longer in the layout is dropped and rebuilt
        if (sheetPresenter.hasSheet() && activity.findViewById<View>(R.id.toolbar) == null) {
            sheetPresenter.dismissSheet()
            LogRouter.logTagged(logTag, TextDecoder.decode("jVFjq"))
        }

        // Checked after the stale-sheet step, so a sheet dropped there is rebuilt here whenever
        // getSheet then returns null; isNew is later passed to setNewSheet.
        val isNew = sheetPresenter.getSheet() == null
        if (isNew) {
            sheetPresenter.setSheet(
                ActionSheet(activity, R.id.swipeableRecyclerView)
            )
        }

        sheetPresenter.getSheet()?.let { sheet ->
            sheet.setStyleRes(
                resolveThemeResourceId(
                    R.attr.pd_bulk_action_themed_sheet,
                    activity
                )
            )
            sheet.setColorSchemeId(getColorSchemeId(preferences))
            // selectedCount both chooses the plural form and fills the format argument, so a count
            // of 3 yields the plural title containing 3.
            sheet.title = activity.resources.getQuantityString(
                R.plurals.bulk_action_sheet_title,
                selectedCount,
                selectedCount
            )
            sheet.setTitleColor(
                ContextCompat.getColor(
                    activity,
                    resolveThemeResourceId(
                        R.attr.pd_bulk_action_title_text_color,
                        activity
                    )
                )
            )
            sheet.setMenuRes(R.menu.bulk_action_menu)
            // The back press is reported as handled and runs the host's back action.
            sheet.setOnBackListener { dismissedSheet ->
                onActionSheetDismissed(this@IncidentToolbarController, dismissedSheet)
            }
            sheet.setOnMenuItemClickListener { item ->
                onMenuItemClicked(this@IncidentToolbarController, item)
            }
            // The count captured here is the one used to enable items whenever the sheet updates
            // its menu.
            sheet.setOnMenuUpdate { updatedSheet, menu ->
                updateMenuItems(selectedCount, this@IncidentToolbarController, updatedSheet, menu)
            }
            sheet.setNewSheet(isNew)
        }

        // If the toolbar is missing, the call logs and returns before setting icons, but the sheet
        // configured above stays in place.
        val toolbar = activity.findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar == null) {
            LogRouter.logTagged(logTag, TextDecoder.decode("jVFjZ"))
            return
        }

        toolbar.overflowIcon =
            ContextCompat.getDrawable(activity, R.drawable.ic_action_overflow)
        toolbar.navigationIcon =
            ContextCompat.getDrawable(activity, R.drawable.ic_action_arrow_back)
    }

    private fun invokeBackAction() {
        onBackAction.invoke()
    }

    /**
     * A refresh uses a count of 0, so the title reflects zero and every count-dependent menu item
     * is disabled.
     */
    override fun onRefreshRequested() {
        refreshToolbar(0)
    }

    /**
     * Any sheet is dismissed first, and the back action then runs whether or not a sheet existed.
     */
    override fun onSwipeCancelled() {
        val sheetPresenter = ActionSheet.Companion
        if (sheetPresenter.hasSheet()) {
            sheetPresenter.dismissSheet()
        }
        invokeBackAction()
    }

    override fun onCountChanged(itemCount: Int) {
        refreshToolbar(itemCount)
    }

    companion object {
        /**
         * Helpers take the controller explicitly and return true so the sheet treats the event as
         * handled.
         */
        private fun onActionSheetDismissed(
            controller: IncidentToolbarController,
            sheet: ActionSheet
        ): Boolean {
            controller.invokeBackAction()
            return true
        }

        private fun onMenuItemClicked(
            controller: IncidentToolbarController,
            item: MenuItem
        ): Boolean {
            controller.onMenuItemSelected.invoke(item)
            return true
        }

        private fun updateMenuItems(
            selectedCount: Int,
            controller: IncidentToolbarController,
            sheet: ActionSheet,
            menu: Menu
        ) {
            // Assign, add note, snooze and add-to-task need at least one selected incident.
            menu.findItem(R.id.bulkActionMenuAssignTo)?.isEnabled = selectedCount > 0
            menu.findItem(R.id.bulkActionMenuAddResponders)?.apply {
                // These items are shown when their feature flag is enabled, and hidden otherwise.
                isVisible = controller.featureFlags.isEnabled(Feature.BULK_ADD_RESPONDERS)
                // Needs at least two selections, so with a count of 1 this item can be visible yet
                // disabled.
                isEnabled = selectedCount > 1
            }
            menu.findItem(R.id.bulkActionMenuAddNote)?.isEnabled = selectedCount > 0
            menu.findItem(R.id.bulkActionMenuSnooze)?.apply {
                // Visibility follows the flag alone, and enabling still follows the count, so a
                // hidden item may also be enabled.
                isVisible = controller.featureFlags.isEnabled(Feature.BULK_SNOOZE)
                isEnabled = selectedCount > 0
            }
            menu.findItem(R.id.bulkActionMenuAddToTask)?.apply {
                isVisible = controller.featureFlags.isEnabled(Feature.BULK_ADD_TO_TASK)
                isEnabled = selectedCount > 0
            }
        }
    }
}

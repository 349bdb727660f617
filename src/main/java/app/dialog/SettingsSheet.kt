/*
 * Base bottom sheet that injects dependencies on attach, renders a themed Compose body beneath a
 * SearchField.searchBar header, and opens expanded at full screen height once its view exists.
 * onCreateView reads preferences to choose the theme flag, maps the title, subtitle and isExpanded
 * overrides onto the search bar, and nests the subclass's renderBody inside it. onViewCreated then
 * adjusts the BottomSheetBehavior of the view's parent before handing on to super.
 */
package app.dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.incident.actions3.BusinessServiceState as ColorScheme
import app.theme.AppTheme
import app.ui.widgets.BarAction
import app.ui.widgets.SearchField
import dagger.android.support.AndroidSupportInjection
import app.util.getColorScheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.messages.Message
import androidx.compose.foundation.isSystemInDarkTheme

abstract class SettingsSheet : BottomSheetDialogFragment() {
    /**
     * Subclasses override these three to fill the header; with null title and subtitle the bar
     * gets null text and no action.
     */
    open val titleText: Message? = null
    open val subtitleText: Message? = null
    open val isExpanded: Boolean = false
    /**
     * Must be assigned before onCreateView runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /**
     * Called from onAttach before super.onAttach; an override that skips super also skips the
     * Dagger injection.
     */
    protected open fun initialize() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * Invoked through the BarAction built for the subtitle; does nothing unless overridden.
     */
    open fun onSheetDismissed() { }

    @Composable
    protected abstract fun renderBody()

    @Composable
    protected fun renderContent(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        AppTheme.ThemedContent(darkTheme, content)
    }

    override fun onAttach(context: Context) {
        // Runs before the super.onAttach call, so its effects are in place first.
        initialize()
        super.onAttach(context)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no context, no view is created.
        val context = context ?: return null
        // As in SettingsFragment, the DYNAMIC check is passed as darkTheme.
        val useDynamicColors = getColorScheme(preferences) == ColorScheme.DYNAMIC
        return ComposeView(context).apply {
            setContent {
                renderContent(darkTheme = useDynamicColors) {
                    val title = titleText?.format(requireContext())
                    // A subtitle becomes a BarAction pairing its formatted text with
                    // onSheetDismissed, and that action is what onTextChange receives.
                    val subtitle = subtitleText?.let { message ->
                        BarAction(message.format(requireContext()), ::onSheetDismissed)
                    }

                    // Clearing dismisses the sheet, and the bar is enabled only when isExpanded is
                    // true.
                    SearchField.searchBar(
                        text = title,
                        onTextChange = subtitle,
                        onClear = ::dismiss,
                        enabled = isExpanded
                    ) {
                        renderBody()
                    }
                }
            }
        }
    }
    /**
     * Clears the parent's background and opens the sheet expanded,
     * with the screen height as its peek height.
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as? View)?.let { parent ->
            parent.setBackgroundResource(0)
            BottomSheetBehavior.from(parent).run {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = resources.displayMetrics.heightPixels
            }
        }
        // super runs after the behavior is set, so the sheet is already expanded and sized when it
        // executes.
        super.onViewCreated(view, savedInstanceState)
    }

}

package app.dialog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.incident.actions3.ColorScheme
import app.theme.AppTheme
import app.ui.widgets.SearchField
import app.util.getColorScheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.messages.Message
import y.m_2

/**
 * Sheet whose Compose body sits inside a search bar, themed from the stored color scheme.
 */
abstract class SettingsSheet : BottomSheetDialogFragment() {
    open var titleText: Message? = null
        protected set
    open var subtitleText: Message? = null
        protected set
    open var isExpanded: Boolean = false
        protected set
    /**
     * Must be assigned before a1 runs; reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    protected open fun initialize() {
        Ag.a_2.b(this)
    }

    open fun onSheetDismissed() { }

    @Composable
    protected abstract fun renderBody()

    @Composable
    protected fun renderContent(
        darkTheme: Boolean = m_2.a(),
        content: @Composable () -> Unit
    ) {
        AppTheme.ThemedContent(darkTheme, content)
    }

    override fun T0(context: Context) {
        // Runs before the super.T0 call, so its effects are in place first.
        initialize()
        super.T0(context)
    }

    /**
     * Final: subclasses supply content only through renderBody.
     */
    final override fun a1(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no context from U(), no view is created.
        val context = U() ?: return null
        // Read once per view creation; a later scheme change takes effect only when the view is
        // rebuilt.
        val useDynamicColors = getColorScheme(preferences) == ColorScheme.DYNAMIC
        return ComposeView(context).apply {
            setContent {
                renderContent(darkTheme = useDynamicColors) {
                    val title = titleText?.format(a2())
                    // A null subtitleText means the search bar gets no action at all.
                    val subtitle = subtitleText?.let { message ->
                        SearchField.Action(message.format(a2()), ::onSheetDismissed)
                    }

                    SearchField.searchBar(
                        title = title,
                        action = subtitle,
                        onSearch = ::y2,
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
    override fun v1(view: View, savedInstanceState: Bundle?) {
        (view.parent as? View)?.let { parent ->
            parent.setBackgroundResource(0)
            BottomSheetBehavior.q0(parent).run {
                W0(BottomSheetBehavior.STATE_EXPANDED)
                R0(o0().displayMetrics.heightPixels)
            }
        }
        super.v1(view, savedInstanceState)
    }

}

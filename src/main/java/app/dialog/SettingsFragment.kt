/*
 * Base fragment that builds its whole view as a ComposeView themed through AppTheme.ThemedContent,
 * with subclasses supplying only renderBody.
 */
package app.dialog

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.incident.actions3.BusinessServiceState as ColorScheme
import app.incident.ui2.BaseFragment
import app.theme.AppTheme
import app.util.getColorScheme
import androidx.compose.foundation.isSystemInDarkTheme

abstract class SettingsFragment : BaseFragment() {
    /**
     * Must be set before onCreateView, which reads it; an unassigned lateinit throws.
     */
    lateinit var preferences: SharedPreferences

    @Composable
    protected abstract fun renderBody()

    @Composable
    protected fun renderContent(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        AppTheme.ThemedContent(darkTheme, content)
    }

    /**
     * Final, so subclasses cannot replace the theming; a fragment with no context gets no view.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = context ?: return null
        val useDynamicColors = getColorScheme(preferences) == ColorScheme.DYNAMIC
        return ComposeView(context).apply {
            setContent {
                // The DYNAMIC check fills darkTheme, so the isSystemInDarkTheme default applies
                // only to other callers of renderContent.
                renderContent(darkTheme = useDynamicColors) {
                    renderBody()
                }
            }
        }
    }


}

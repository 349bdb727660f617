/*
 * Holds the button content used by SampleScreen: a single Text showing the tab_page1 string
 * resource.
 */
package app.ui5

import com.evmelin.android.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ScreenHolder {
    val content: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.tab_page1)) }
}

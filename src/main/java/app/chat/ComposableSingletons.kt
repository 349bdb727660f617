/*
 * Holds one shared composable row lambda that shows the picker sheet subtitle string, created once
 * in this object rather than on each use.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import com.evmelin.android.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Singleton lambdas used in composables.
 */
internal object ComposableSingletons {
  val `content`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.picker_sheet_subtitle))
  }

}

/*
 * Holds the Text content for a row scope, shown as the label of the AboutScreen confirm button.
 */
package app.about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evmelin.android.R

object AboutComposables {
    internal val titleComposable: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.about_screen_button_label))
    }
}

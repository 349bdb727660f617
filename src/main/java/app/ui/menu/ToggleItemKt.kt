/*
 * Renders a ToggleItem as a full-width text button whose colors come from the item's icon value.
 * The label is shown in body2 typography, and the enabled flag controls whether the button accepts
 * clicks.
 */
package app.ui.menu

import com.evmelin.android.R

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeResources

@Composable
fun ToggleItemContent(item: ToggleItem) {
    TextButton(
        onClick = item.onClick,
        enabled = item.enabled,
        colors = item.icon.colors(),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(ThemeResources.dimension(R.dimen.toggleItemPadding))
    ) {
        Text(item.label, style = MaterialTheme.typography.body2)
    }
}

/*
 * Renders an ActionItem as a full-width button with small horizontal padding. The button shows the
 * item's label, follows its enabled flag and takes its colors from the item's icon value.
 */
package app.ui.menu

import com.evmelin.android.R

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeResources

@Composable
fun ActionItemContent(item: ActionItem) {
    Button(
        onClick = item.onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeResources.dimension(R.dimen.spacingSmall)),
        enabled = item.enabled,
        colors = item.icon.colors()
    ) {
        Text(item.label)
    }
}

/*
 * Shows a padded, clickable box that runs the caller's action and draws a SectionConfig built from
 * the key and label.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.R

@Composable
fun ClickableCard(key:String, label:String, expanded:Boolean = false, action: () -> Unit) {
    Box(modifier = Modifier
        .clickable {
            action.invoke()
        }
        .padding(dimensionResource(R.dimen.widget_margin)) ,Alignment.TopStart) {
        // The default expanded false picks the Compact layout; true picks Card.
        SectionConfig(title = key, subtitle = label, trailing = ComposableLambdas.iconContent, layout = if (expanded) SectionConfig.Layout.Card else SectionConfig.Layout.Compact).renderStateContent()
    }
}

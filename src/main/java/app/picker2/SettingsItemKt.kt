/*
 * Draws one settings row as a column: a section header from the title and subtitle, a spacer, the
 * caller's trailing content, an inactive label when disabled, then bottom spacing. The whole
 * column's opacity follows the enabled flag, so the trailing content is dimmed too.
 */
package app.picker2

import com.evmelin.android.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.widgets.SectionConfig
import app.ui.widgets.renderStateContent

@Composable
fun SettingsItem(
    title: String,
    subtitle: String? = null,
    enabled: Boolean,
    checked: Boolean = false,
    trailing: @Composable () -> Unit
) {

    // A null subtitle is passed on as is, and the third argument is false for every item.
    val section = SectionConfig(
        title,
        subtitle,
        false,
    )

    // Disabled items are dimmed and show an "inactive" hint below their content
    Column(
        modifier = Modifier.alpha(
            if (enabled) ContentAlpha.high
            else ContentAlpha.disabled
        )
    ) {
        section.renderStateContent()
        Spacer(Modifier.height(dimensionResource(R.dimen.large_spacing)))
        trailing()
        if (!enabled) {
            Text(
                stringResource(R.string.inactive),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.large_spacing)),
                style = MaterialTheme.typography.h6
            )
        }
        // These two spacers stack, so each item ends with a gap of component_spacing plus
        // large_spacing.
        Spacer(Modifier.height(dimensionResource(R.dimen.component_spacing)))
        Spacer(Modifier.height(dimensionResource(R.dimen.large_spacing)))
    }
}

/*
 * Draws a full-width selectable card for an address. Only the city and region are shown, in a
 * compact SectionConfig whose leading slot is the shared chevron icon from ComposeSingletons. Taps
 * go straight to the onClick callback. The section content is handed to selectableAppSurface as
 * its viewHolder lambda.
 */
package app.navigation4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contacts.Address
import app.ui.card.selectableAppSurface
import app.ui.widgets.SectionConfig
import app.ui.widgets.renderStateContent

abstract class ScreenScaffold {

    companion object {
        @JvmStatic
        @Composable
        fun drawScreen(address: Address, onClick: () -> Unit) {
            selectableAppSurface(
                modifier =
                    Modifier.Companion
                        .fillMaxWidth(),
                onClick = onClick,
                viewHolder = {
                    renderStateContent(
                        SectionConfig(
                            address.city,
                            address.region,
                            layout = SectionConfig.Layout.Compact,
                            leading = ComposeSingletons.content
                        )
                    )
                }
            )
        }
    }
}

package app.navigation4

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contacts.Address
import app.ui.card.SelectableSurface
import app.ui.widgets.SectionConfig
import app.ui.widgets.renderStateContent

abstract class ScreenScaffold {

    companion object {
        @JvmStatic
        @Composable
        fun drawScreen(address: Address, onClick: () -> Unit) {
            // The whole surface is clickable. Title and message come from the address, and the
            // icon is the single shared ComposeSingletons.content lambda.
            SelectableSurface(
                modifier =
                    Modifier.Companion
                        .h(),
                onClick = onClick,
                content = {
                    renderStateContent(
                        SectionConfig(
                            address.title,
                            address.message,
                            variant = 1,
                            image = ComposeSingletons.content
                        )
                    )
                }
            )
        }
    }
}

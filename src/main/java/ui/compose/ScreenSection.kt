/*
 * Composable that draws an overview section in a container whose content padding comes from the
 * gutter_base dimension. The visible title is always the overview string; sectionTitle only
 * supplies the content description. The extra action renders an outlined item labeled with
 * actionButtonText that calls onActionClick, which does nothing by default.
 */
package ui.compose

import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evmelin.android.R
import app.theme2.ComponentDefaults
import app.ui.menu.ItemState
import items.RenderItem
import app.ui.card.SectionLayouts
import app.ui.widgets.SectionConfig
import section.renderStateContent
import app.theme.ThemeResources
import theme.ThemeStrings
import ui.messages.Message

@Composable
fun ScreenSectionContent(
    modifier: Modifier = Modifier,
    sectionTitle: Message,
    actionButtonText: Message,
    onActionClick: () -> Unit = { },
) {
    SectionLayouts.container(
        modifier = s_2.h(modifier),
        contentPadding = p_2.a(ThemeResources.dimension(R.dimen.gutter_base))
    ) {
        renderStateContent(
            SectionConfig(
                title = ThemeStrings.text(R.string.overview),
                contentDescription = sectionTitle.resolve(),
                leadingContent = { },
                extraAction = {
                    RenderItem(
                        ItemState(
                            title = actionButtonText.resolve(),
                            variant = ComponentDefaults.OutlinedVariant,
                            onClick = onActionClick
                        )
                    )
                },
                style = SectionConfig.Style.PLAIN
            )
        )
    }
}

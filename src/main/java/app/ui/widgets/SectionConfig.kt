package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle

/**
 * One row of a section, as renderStateContent draws it: a title with an optional detail beside
 * it, an optional subtitle below (shown as link-detecting rich text when subtitleFormatted,
 * otherwise as plain text cut at subtitleMaxLines), and optional leading and trailing slots.
 * layout chooses where trailing sits: beside the subtitle (Card) or at the row's end (Compact).
 */
class SectionConfig(
    val title: String,
    val subtitle: String? = null,
    val subtitleFormatted: Boolean = true,
    val subtitleMaxLines: Int = Int.MAX_VALUE,
    val subtitleStyle: TextStyle? = null,
    val subtitleFontStyle: FontStyle? = null,
    val titleDetail: String? = null,
    val leading: (@Composable () -> Unit)? = null,
    val trailing: (@Composable () -> Unit)? = null,
    val layout: Layout = Layout.Card
) {
    enum class Layout { Card, Compact }
}

/** Draws this section row (see [renderStateContent]). */
@Composable
fun SectionConfig.renderStateContent() {
    renderStateContent(this)
}

package app.hours

import androidx.compose.ui.graphics.Color
import ui.messages.Message

/**
 * One window as a list item of a day: the window it shows, its accent colour (none when its
 * status has no colour), the primary and optional secondary text, the notices under it (today,
 * recurring), the status text at its end, and whether it is shown disabled (ended).
 */
data class HoursItem(
    val source: DateWindow,
    val accentColor: Color?,
    val primaryText: Message,
    val secondaryText: Message?,
    val notices: List<Notice>,
    val statusText: Message,
    val disabled: Boolean,
) {
    data class Notice(val message: Message, val kind: Kind) {
        enum class Kind { TODAY, RECURRING }
    }
}

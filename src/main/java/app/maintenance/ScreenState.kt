/*
 * Holds one immutable snapshot of screen state as a data class, so updates are made with copy and
 * equality compares all eleven constructor properties.
 */
package app.maintenance

import app.datefilter.AffectedServicesState
import app.datefilter.DateRangeState
import app.datefilter.DescriptionState
import app.strings.TextDecoder
import java.util.Collections
import org.joda.time.DateTime

internal data class ScreenState(
    val enabled: Boolean = false,
    val selection: DescriptionState? = null,
    val date: DateTime = DateTime(),
    val expanded: Boolean = false,
    val active: Boolean = false,
    val source: DateRangeState? = null,
    val target: AffectedServicesState? = null,
    val deadline: DateTime = DateTime(),
    val items: List<RequestHolder> = Collections.emptyList(),
    val meta: Meta? = null,
    val pinned: Boolean = false
) {

    /**
     * Replaces the generated toString. The labels come from TextDecoder.decode and the values are
     * appended in declaration order.
     */
    override fun toString(): String {
        return TextDecoder.decode("jHthz") + enabled + TextDecoder.decode("jHtjE") + selection +
            TextDecoder.decode("jHtjh") + date + TextDecoder.decode("jHtjj") + expanded +
            TextDecoder.decode("jHtjc") + active + TextDecoder.decode("jHtjq") + source +
            TextDecoder.decode("jHtjZ") + target + TextDecoder.decode("jHtjR") + deadline +
            TextDecoder.decode("jHtjL") + items + TextDecoder.decode("jHtj7") + meta +
            TextDecoder.decode("jHtji") + pinned + TextDecoder.decode("jHtjJ")
    }
}

/*
 * Search settings sent as a ClickEvent; the private page still counts in equals, hashCode, copy
 * and toString.
 */
package app.sections

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import app.subscriber.ui.SectionType

data class SearchFilter(
    val query: String = TextDecoder.decode("jgx7"),
    val type: SectionType? = null,
    private val page: Int = 0,
    val expanded: Boolean = false,
    val selected: Boolean = false
) : ClickEvent

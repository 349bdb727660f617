/*
 * An analytics event made of an action, a name and optional Segment properties. It has value
 * equality, and its toString prints all three between decoded separators.
 */
package app.util

import app.strings.TextDecoder
import app.util.Analytics.AnalyticsAction
import com.segment.analytics.Properties

data class TrackEvent(val type: AnalyticsAction,
                      val name: String,
                      val properties: Properties? = null) {
    override fun toString(): String {
        return "${TextDecoder.decode("jQDaA")}$type${TextDecoder.decode("jQDaD")}$name${TextDecoder.decode("jQDax")}$properties${TextDecoder.decode("jQDay")}"
    }
}

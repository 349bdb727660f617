/*
 * Defines a sealed set of navigation targets, with one case that wraps content and prints it
 * between decoded text.
 */
package app.actions

import app.strings.TextDecoder
import util.marker.EmptyMarker

sealed class NavTarget {

    data class ContentTarget(
        val content: EmptyMarker
    ) : NavTarget() {
        override fun toString() = TextDecoder.decode("jOvc") + content + TextDecoder.decode("jOvq")
    }
}

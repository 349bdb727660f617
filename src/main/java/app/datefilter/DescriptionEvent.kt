/*
 * Defines the click event DescriptionView attaches to its footer row, carrying the description
 * text it showed. Equality and hashing use only that text, so events with the same text are
 * interchangeable.
 */
package app.datefilter

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class DescriptionEvent : ViewEvent() {
    class DescriptionTextEvent(val text: String) :
            DescriptionEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DescriptionTextEvent) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode() =
                text.hashCode()

        override fun toString() =
                TextDecoder.decode("jHchJ") +
                        text +
                        TextDecoder.decode("jHchH")
    }
}

/*
 * Holds the incident description that DescriptionView renders. Equality and hash use only that
 * string, and an empty string takes the view's no-description branch.
 */
package app.datefilter

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewState

class DescriptionState(val description: String) :
        ViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptionState) return false

        if (description != other.description) return false

        return true
    }

    override fun hashCode() =
            description.hashCode()

    override fun toString() =
            TextDecoder.decode("jHch4") +
                    description +
                    TextDecoder.decode("jHchQ")
}

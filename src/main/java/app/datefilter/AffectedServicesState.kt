/*
 * Holds the affected service names shown by AffectedServicesView; equality and hashing use only
 * the names list, so states with equal lists compare and hash alike.
 */
package app.datefilter

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewState

class AffectedServicesState(val names: List<String>) :
        ViewState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffectedServicesState) return false

        if (names != other.names) return false

        return true
    }

    override fun hashCode() =
            names.hashCode()

    override fun toString() =
            TextDecoder.decode("jHcG") +
                    names +
                    TextDecoder.decode("jHcM")
}

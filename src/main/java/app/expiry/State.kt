/*
 * Either Empty or Ready holding one CacheEntry; each state's toString joins decoded text
 * fragments, with Ready's wrapping the entry.
 */
package app.expiry

import app.strings.TextDecoder

sealed class State {

    data object Empty : State() {
        override fun toString() = TextDecoder.decode("jZ0b")
    }

    data class Ready(val input: CacheEntry) : State() {
        override fun toString() = TextDecoder.decode("jZ0B") + input + TextDecoder.decode("jZ09")
    }
}

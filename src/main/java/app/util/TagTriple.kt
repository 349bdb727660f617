/*
 * Holds three strings with value equality. toString places them in order between decoded
 * fragments.
 */
package app.util

import app.strings.TextDecoder

data class TagTriple(val first: String, val second: String, val third: String) {
    override fun toString(): String {
        return "${TextDecoder.decode("jQDaa")}$first${TextDecoder.decode("jQDam")}$second${TextDecoder.decode("jQDaS")}$third${TextDecoder.decode("jQDaK")}"
    }
}

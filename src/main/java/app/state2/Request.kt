/*
 * Immutable request state, defaulting to hidden, read-only and Loading.
 */
package app.state2

import app.strings.TextDecoder

data class Request(
    val visible: Boolean = false,
    val editable: Boolean = false,
    val title: String = TextDecoder.decode("jj8L"),
    val payload: Payload = Payload.Loading,
) {
    /**
     * Any payload other than Items, such as Loading or Empty, gives 0.
     */
    val itemCount: Int
        get() = ((payload as? Payload.Items)?.uuid)
            ?.size ?: 0
}

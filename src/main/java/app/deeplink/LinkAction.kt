/*
 * Sealed set of link actions; each subclass carries its own value and passes a fixed decoded name
 * to the base.
 */
package app.deeplink

import app.strings.TextDecoder

sealed class LinkAction(
    val name: String
) {
    abstract val value: String

    data class ResourceAction(
        override val value: String
    ) : LinkAction(TextDecoder.decode("jZry"))

    data class PathAction(
        override val value: String
    ) : LinkAction(TextDecoder.decode("jZrj"))
}

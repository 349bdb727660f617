package app.navigation3

import app.strings.TextDecoder

/**
 * Supplies a message string.
 */
object StringSupplier : () -> String {
    /**
     * The text is decoded on each call rather than stored here.
     */
    override fun invoke(): String {
        return TextDecoder.decode("jLwt")
    }
}

package app.navigation3

import app.strings.TextDecoder

/**
 * Supplies the message logged when the write fails.
 */
internal object ErrorLogMessage : () -> String {
    /**
     * Decoded on each call; the logger receives this supplier, not the text.
     */
    override fun invoke(): String {
        return TextDecoder.decode("jLwH")
    }
}

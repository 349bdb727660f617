package app.navigation3

import app.strings.TextDecoder

/**
 * Supplies the message logged when the default callback is still in place.
 */
internal object InfoLogMessage : () -> String {
    /**
     * Logged at WARN level only when onSuccess was never replaced.
     */
    override fun invoke(): String {
        return TextDecoder.decode("jLwh")
    }
}

package app.navigation3

import app.strings.TextDecoder

/**
 * Supplies the message logged when the loader is a passthrough.
 */
internal object ExecutionLogMessage : () -> String {
    /**
     * Logged at INFO with the USER tag before any passthrough callback runs.
     */
    override fun invoke(): String {
        return TextDecoder.decode("jLwk")
    }
}

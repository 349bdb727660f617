package app.items2

import ui.messages.Message
import ui.messages.UniqueKey

/** Represents a failed operation or request */
sealed class Failed : UniqueKey() {
    /**
     * Represents a failure with a specific reason
     * @property reason The reason for the failure
     */
    class Reason(val reason: Message) : Failed()
}

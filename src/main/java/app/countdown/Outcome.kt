/*
 * Results are Partial with a cause, Failed with optional error and recoverable flag, or Cancelled.
 */
package app.countdown

import ui.messages.Message
import ui.messages.UniqueKey

sealed class Outcome : UniqueKey() {
    class Partial(val cause: Message) : Outcome()
    class Failed(val error: Message?, val recoverable: Boolean) : Outcome()
    object Cancelled : Outcome()
}

/*
 * Two login outcomes, each carrying a Message; Pending also carries a label.
 */
package app.auth.state

import ui.messages.Message
import ui.messages.UniqueKey

internal sealed class LoginOutcome : UniqueKey() {
    class Confirmed(val result: Message) : LoginOutcome()
    class Pending(val label: String, val result: Message) : LoginOutcome()
}

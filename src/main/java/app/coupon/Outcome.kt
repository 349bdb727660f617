/*
 * Two outcome variants carry a Message payload, and Flagged also holds an enabled flag.
 */
package app.coupon

import ui.messages.Message
import ui.messages.UniqueKey

sealed class Outcome : UniqueKey() {
    class Plain(val payload: Message): Outcome()
    class Flagged(val enabled: Boolean, val payload: Message): Outcome()
}

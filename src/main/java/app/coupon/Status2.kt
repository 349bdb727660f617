/*
 * Models a state that is either Idle or one of two Active variants, each exposing a payload and
 * enabled and visible flags. Draft is always visible, while Selected's visibility follows its
 * active field. Selected also carries a Snapshot of a name, a label, a payload and optional Flags.
 */
package app.coupon

import app.strings.TextDecoder
import ui.messages.Message

sealed class Status2 {
    object Idle : Status2()

    sealed class Active : Status2() {
        abstract val payload: Message
        abstract val isEnabled: Boolean
        abstract val isVisible: Boolean

        /**
         * Because enabled defaults to false, isEnabled stays false unless a caller sets it.
         */
        data class Draft(
            val enabled: Boolean = false,
            override val payload: Message,
            val title: String,
            val subtitle: String
        ) : Active() {
            override val isEnabled: Boolean
                get() = enabled
            override val isVisible: Boolean = true
        }

        /**
         * isVisible reads active, so a Selected with active false is hidden even when it is
         * enabled.
         */
        data class Selected(
            val enabled: Boolean = false,
            override val payload: Message,
            val active: Boolean,
            val title: String,
            val snapshot: Snapshot
        ) : Active() {
            override val isEnabled: Boolean
                get() = enabled
            override val isVisible: Boolean
                get() = active
        }
        /**
         * name and label fall back to decoded default strings when not given, and flags may be
         * null.
         */
        data class Snapshot(
            val name: String = TextDecoder.decode("jObh7"),
            val label: String = TextDecoder.decode("jObh7"),
            val payload: Message,
            val flags: Flags?
        ) {
            data class Flags(
                val enabled: Boolean,
                val payload: Message
            )
        }
    }
}

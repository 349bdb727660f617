/*
 * Models the countdown screen as either Idle or an active Session carrying its source, position,
 * looping flag, timeout, retry policy and sink. toString on every type joins decoded text
 * fragments around the field values.
 */
package app.countdown

import app.model2.Payload
import app.model2.Status2
import app.strings.TextDecoder
import java.time.Duration
import ui.messages.Message

sealed class UiState {
    object Idle : UiState() {
        /**
         * Equality holds for any Idle instance, not just this reference, and hashCode is a fixed
         * constant to stay consistent with it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Idle
        }

        override fun hashCode(): Int = 1726638403

        override fun toString(): String = TextDecoder.decode("jRth4")
    }

    data class Session(
        val source: Payload,
        val position: Position,
        val looping: Boolean,
        val timeout: Duration,
        val retryPolicy: RetryPolicy,
        val sink: Status2,
    ) : UiState() {

        override fun toString(): String {
            return TextDecoder.decode("jRthR") + source + TextDecoder.decode("jRthL") + position +
                TextDecoder.decode("jRth7") + looping + TextDecoder.decode("jRthi") + timeout +
                TextDecoder.decode("jRthJ") + retryPolicy + TextDecoder.decode("jRthH") + sink +
                TextDecoder.decode("jRtht")
        }

        /**
         * Place within the source; item defaults to null, so two Positions with equal index and
         * label and no item compare equal.
         */
        data class Position(
            val index: Int,
            val label: String,
            val item: Message? = null,
        ) {
            override fun toString(): String {
                return TextDecoder.decode("jRthg") + index + TextDecoder.decode("jRth5") + label +
                    TextDecoder.decode("jRth0") + item + TextDecoder.decode("jRthO")
            }
        }

        /**
         * Retry settings: a backoff message and whether retrying is allowed.
         */
        data class RetryPolicy(
            val backoff: Message,
            val retryable: Boolean,
        ) {
            override fun toString(): String {
                return TextDecoder.decode("jRthT") + backoff + TextDecoder.decode("jRtha") + retryable +
                    TextDecoder.decode("jRthm")
            }
        }
    }
}

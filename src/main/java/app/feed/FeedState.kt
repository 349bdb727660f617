/*
 * Models a feed screen's state as one of three cases. Empty has no data, Success carries a
 * FeedItem, and Failure carries an error from the lifecycle flow package. Each case defines its
 * own equality, so two states compare by their contents.
 */
package app.feed

import app.lifecycle.flow.Failure as ResultError
import app.strings.TextDecoder

sealed class FeedState {
    /**
     * Empty is a single object, so its equality reduces to a type check and its hash is a fixed
     * constant.
     */
    object Empty : FeedState() {
        override fun toString(): String = TextDecoder.decode("jtyX")

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Empty) return false
            return true
        }

        override fun hashCode(): Int {
            return 1893874437
        }
    }
    /**
     * Equality and hash come only from the payload, so two Success states holding equal FeedItems
     * are equal.
     */
    class Success(val payload: FeedItem) : FeedState() {
        override fun toString(): String = TextDecoder.decode("jtyx") + payload + TextDecoder.decode("jtyy")

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            if (payload != other.payload) return false
            return true
        }

        override fun hashCode(): Int {
            return payload.hashCode()
        }
    }

    /**
     * The imported Failure is aliased as ResultError so that it does not clash with this nested
     * class's own name.
     */
    class Failure(val failure: ResultError) : FeedState() {
        override fun toString(): String = TextDecoder.decode("jty8") + failure + TextDecoder.decode("jty2")

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            if (failure != other.failure) return false
            return true
        }

        override fun hashCode(): Int {
            return failure.hashCode()
        }
    }

}

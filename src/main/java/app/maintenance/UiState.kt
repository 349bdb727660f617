/*
 * Defines a sealed set of UI states, each of which is also a ClickEvent. States without data are
 * singleton objects compared by identity. States that carry one or two values are plain classes
 * with hand-written equals, hashCode and toString built only from those values, and each toString
 * takes its labels from TextDecoder.decode. Because the class is sealed, the compiler can check a
 * when over UiState for exhaustiveness.
 */
package app.maintenance

import app.datefilter.Entry
import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import org.joda.time.DateTime

sealed class UiState : ClickEvent {

    /**
     * Each object has exactly one instance, so the default identity equals already compares these
     * states correctly.
     */
    object Idle : UiState()

    object Loading : UiState()

    /**
     * Equality and hash depend only on message, so two Messages with the same text act as one key
     * in sets and maps.
     */
    class Message(val message: String) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Message) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHt3") + message + TextDecoder.decode("jHtG")
        }
    }

    object Empty : UiState()

    object Offline : UiState()

    object Cancelled : UiState()

    /**
     * Uses DateTime.equals, which in Joda-Time compares both millis and chronology, so the same
     * instant in two time zones gives unequal Expired states.
     */
    class Expired(val expiry: DateTime) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Expired) return false
            if (expiry != other.expiry) return false
            return true
        }

        override fun hashCode(): Int {
            return expiry.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtj6") + expiry + TextDecoder.decode("jHtjC")
        }
    }

    class Named(val name: String) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Named) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtW") + name + TextDecoder.decode("jHts")
        }
    }

    /**
     * Inside UiState this name hides kotlin.Pair. Order matters: Pair("a", "b") and Pair("b", "a")
     * are unequal, and their hashes of first * 31 + second usually differ.
     */
    class Pair(val first: String, val second: String) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pair) return false
            if (first != other.first) return false
            if (second != other.second) return false
            return true
        }

        override fun hashCode(): Int {
            return first.hashCode() * 31 + second.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtP") + first + TextDecoder.decode("jHtB") + second + TextDecoder.decode("jHt9")
        }
    }

    class Token(val token: String) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Token) return false
            if (token != other.token) return false
            return true
        }

        override fun hashCode(): Int {
            return token.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtjT") + token + TextDecoder.decode("jHtja")
        }
    }

    /**
     * Int.hashCode returns the value itself, so Count(5) hashes to 5 and Count(0) to 0.
     */
    class Count(val count: Int) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Count) return false
            if (count != other.count) return false
            return true
        }

        override fun hashCode(): Int {
            return count.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtA") + count + TextDecoder.decode("jHtD")
        }
    }

    class Item(val item: Entry) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            // Unlike the other states, this compares the wrapped Entry by reference, so two Items
            // are equal only when they hold the same Entry instance, whatever Entry's own equals
            // says.
            if (item !== other.item) return false
            return true
        }

        override fun hashCode(): Int {
            return item.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtjy") + item + TextDecoder.decode("jHtju")
        }
    }

    /**
     * Follows the same Joda-Time equality rules as Expired, so the timestamp zone affects both
     * equals and hashCode.
     */
    class Timestamp(val timestamp: DateTime) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Timestamp) return false
            if (timestamp != other.timestamp) return false
            return true
        }

        override fun hashCode(): Int {
            return timestamp.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtX") + timestamp + TextDecoder.decode("jHtr")
        }
    }

    /**
     * Compares and hashes by tag alone, as Named and Token do by their strings. Those three are
     * still never equal to each other, because each equals first checks its own type.
     */
    class Tag2(val tag: String) : UiState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag2) return false
            if (tag != other.tag) return false
            return true
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }

        override fun toString(): String {
            return TextDecoder.decode("jHtU") + tag + TextDecoder.decode("jHtY")
        }
    }
}

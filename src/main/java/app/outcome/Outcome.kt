/*
 * Names the end states of an operation: Empty, or a Failure that is either Unknown or carries
 * integers in Code, Span or Count. The singletons define equality by type and return fixed hash
 * codes. The data classes compare by their fields and build toString by joining TextDecoder
 * strings around those fields.
 */
package app.outcome

import app.strings.TextDecoder

sealed class Outcome {
    object Empty : Outcome() {
        override fun equals(other: Any?): Boolean = this === other || other is Empty

        override fun hashCode(): Int = -2121807767

        override fun toString(): String = TextDecoder.decode("jZES")
    }

    sealed class Failure : Outcome() {
        object Unknown: Failure() {
            override fun equals(other: Any?): Boolean = this === other || other is Unknown

            override fun hashCode(): Int = -713187499

            override fun toString(): String = TextDecoder.decode("jZEu")
        }
        data class Code(val code: Int) : Failure() {
            override fun toString(): String = TextDecoder.decode("jZEw") + code + TextDecoder.decode("jZE1")
        }
        /**
         * Span(2, 5) prints as three decoded strings with 2 and 5 between them. Nothing checks
         * start against end.
         */
        data class Span(val start: Int, val end: Int): Failure() {
            override fun toString(): String =
                TextDecoder.decode("jZEC") + start + TextDecoder.decode("jZEo") + end + TextDecoder.decode("jZEl")
        }
        data class Count(val count: Int): Failure() {
            override fun toString(): String = TextDecoder.decode("jZEx") + count + TextDecoder.decode("jZEy")
        }
    }
}

/*
 * Holds a search filter's title, subtitle and optional structured parts as immutable values, with
 * equality and copy coming from the data classes.
 */
package search2

import app.strings.caQMZ7

data class SearchFilter(
    val title: String = caQMZ7.fwH5g0("jJn7"),
    val subtitle: String = caQMZ7.fwH5g0("jJn7"),
    val triple: Triple? = null,
    val pair: Pair? = null,
    val trio: Trio? = null,
    val choice: Choice? = null
) {

    data class Triple(
        val first: String,
        val second: String,
        val third: String
    )

    data class Pair(
        val first: String,
        val second: String
    )

    data class Trio(
        val first: String,
        val second: String,
        val third: String
    )

    /**
     * Each subclass passes its own first and second to the base constructor; Ordered and Unordered
     * hold the same fields and differ only by type.
     */
    sealed class Choice constructor(
        private val firstValue: String,
        private val secondValue: String
    ) {
        abstract val first: String

        abstract val second: String

        data class Unordered constructor(
            override val first: String,
            override val second: String
        ) : Choice(first, second)

        data class Ordered constructor(
            override val first: String,
            override val second: String
        ) : Choice(first, second)
    }

}

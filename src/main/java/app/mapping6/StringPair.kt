/*
 * Two plain strings; the mappers here store a schedule id and a label.
 */
package app.mapping6

data class StringPair(
    val first: String,
    val second: String,
)

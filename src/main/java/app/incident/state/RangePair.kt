/*
 * Pairs optional start and end NullableFlags; both default to null.
 */
package app.incident.state

data class RangePair(
    val start: NullableFlag? = null,
    val end: NullableFlag? = null,
)

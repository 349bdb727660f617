/*
 * Holds a start value and an end that may be null.
 */
package app.prefs

data class TimeSpan(
    val start: Long,
    val end: Long?
)

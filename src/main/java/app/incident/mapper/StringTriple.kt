/*
 * Holds three strings, filled by MapToListMapper from each entry.
 */
package app.incident.mapper

data class StringTriple(
    val first: String,
    val second: String,
    val third: String
)

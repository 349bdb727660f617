/*
 * Holds a required key paired with a value that may be null.
 */
package app.mapper

data class NamedPair(
        val key: String,
        val value: String?
)

/*
 * Wraps query text in a single-field type so it passes typed.
 */
package app.deeplink

data class QueryText(
    val text: String
)

/*
 * Immutable holder of five strings, with data-class equality and copy.
 */
package app.link

data class Endpoint(
    val name: String,
    val type: String,
    val region: String,
    val scope: String,
    val label: String
)

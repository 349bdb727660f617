/*
 * Wraps one string value so it travels as its own type.
 */
package app.identifier

data class Identifier(
    val value: String,
)

/*
 * Holds two strings as an immutable pair, compared and copied by value.
 */
package app.mapper3

data class KeyValue(val first: String, val second: String)

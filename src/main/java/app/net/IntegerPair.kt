/*
 * Pairs a required integer code with an optional extra integer.
 */
package app.net

data class IntegerPair(val code: Int, val extra: Int?)

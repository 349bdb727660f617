/*
 * Holds a list of ExternalMode values together with an enabled flag.
 */
package app.parse

data class ParseResult(val items: List<ExternalMode>, val enabled: Boolean)

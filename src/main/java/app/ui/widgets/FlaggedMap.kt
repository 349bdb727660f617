/*
 * Pairs an untyped map with an enabled flag, defaulting to empty and enabled.
 */
package app.ui.widgets

data class FlaggedMap(val values: Map<*, *> = emptyMap<Any?, Any?>(), val enabled: Boolean = true)
{
	data class TaggedPair(val first: Any?, val second: Any?, val flagged: Boolean)
}

/*
 * Holds a list of untyped items together with an enabled flag.
 */
package mapping

data class ItemListState(val items: List<Any>, val enabled: Boolean)

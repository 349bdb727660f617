/*
 * Immutable list snapshot: items, selected items and flags, which default to empty lists or false.
 */
package app.sections

data class ListState(
    val items: List<Any> = emptyList(),
    val selectedItems: List<Any> = emptyList(),
    val visible: Boolean = false,
    val enabled: Boolean = false,
    val filtered: Boolean = false,
    val loading: Boolean = false,
    val refreshing: Boolean = false
)

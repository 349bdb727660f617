/*
 * Holds a field's checked flag and optional label, plus how far its items have loaded.
 */
package app.customfield.mapping

data class FieldState(
    val isChecked: Boolean,
    val label: String?,
    val itemsState: Status2
) {
    /**
     * Empty means no items yet. Loaded carries the items so far and whether all have arrived.
     */
    sealed class Status2 {
        data object Empty : Status2()
        data class Loaded(
            val loadedItems: List<Any>,
            val allLoaded: Boolean
        ) : Status2()
    }
}

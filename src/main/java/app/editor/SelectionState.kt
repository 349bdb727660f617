/*
 * Selection list state: named items with their flags, plus whether several may be selected.
 */
package app.editor

data class SelectionState(
    val items: List<SelectionItem> = emptyList(),
    val multiSelect: Boolean = false
) {
    data class SelectionItem(
        val name: String,
        val isSelected: Boolean
    )
}

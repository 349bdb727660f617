/*
 * Holds a list for display plus an optional DiffUtil result. Two states with equal items compare
 * equal whatever their decoration.
 */
package app.incident.ui2

data class ItemsState(
    val items : List<*> = emptyList<Any>(),
    var decoration : androidx.recyclerview.widget.DiffUtil.DiffResult? = null
) {

    val isEmpty
        get() = items.isEmpty()

    // Only the items take part in equality.
    override fun equals(other: Any?): Boolean {
        if (other !is ItemsState) return false
        return items == other.items
    }

    override fun hashCode() = items.hashCode()
}

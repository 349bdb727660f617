package app.mapping

import enums.Mapper
import mapping.InternalMode
import mapping.ItemsBundle

/**
 * A [Mapper] that preserves bundle order from external models to internal models.
 * @see Mapper
 * @see ItemMapper
 */
class SnapshotMapper : Mapper<ItemsBundle, SelectedItem> {
    /**
     * This is an exhaustive when expression, so any new InternalMode value without a matching Kind
     * stops this from compiling.
     */
    class ItemMapper : Mapper<InternalMode, SelectedItem.Kind> {
        // Map one item category from external model to internal model.
        override fun map(item: InternalMode) = when (item) {
            InternalMode.FIRST -> SelectedItem.Kind.FIRST
            InternalMode.SECOND -> SelectedItem.Kind.SECOND
            InternalMode.THIRD -> SelectedItem.Kind.THIRD
            InternalMode.FOURTH -> SelectedItem.Kind.FOURTH
            InternalMode.FIFTH -> SelectedItem.Kind.FIFTH
        }
    }

    // Map snapshot bundle while preserving order.
    override fun map(snapshot: ItemsBundle) = ItemMapper().let { itemMapper ->
        val first = snapshot.primaryItems.map { itemMapper.map(it as InternalMode) }
        // Primary and secondary stay separate and keep their element order. Duplicates are not
        // removed here.
        val second = snapshot.secondaryItems.map { itemMapper.map(it as InternalMode) }
        SelectedItem(first, second)
    }
}

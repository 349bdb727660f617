package app.mapping

import enums.Mapper
import mapping.InternalMode
import mapping.ItemsBundle

/**
 * A [Mapper] that preserves bundle order from internal models to external models.
 * @see Mapper
 * @see ItemReverseMapper
 */
class SnapshotReverseMapper : Mapper<SelectedItem, ItemsBundle> {
    /**
     * This is the inverse of SnapshotMapper.ItemMapper. Both must pair the same five values so a
     * round trip returns the original.
     */
    class ItemReverseMapper : Mapper<SelectedItem.Kind, InternalMode> {
        // Map one item category from internal model to external model.
        override fun map(item: SelectedItem.Kind) = when (item) {
            SelectedItem.Kind.FIRST -> InternalMode.FIRST
            SelectedItem.Kind.SECOND -> InternalMode.SECOND
            SelectedItem.Kind.THIRD -> InternalMode.THIRD
            SelectedItem.Kind.FOURTH -> InternalMode.FOURTH
            SelectedItem.Kind.FIFTH -> InternalMode.FIFTH
        }
    }

    /**
     * Keeps list order, so mapping with SnapshotMapper and back gives equal lists.
     */
    override fun map(snapshot: SelectedItem) = ItemReverseMapper().let { itemMapper ->
        val first = snapshot.primaryItems.map { itemMapper.map(it) }
        val second = snapshot.secondaryItems.map { itemMapper.map(it) }
        ItemsBundle(first, second)
    }
}

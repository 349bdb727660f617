package app.mapping

import app.R
import app.strings.TextDecoder
import app.util.LogRouter
import enums.Mapper
import ui.messages.Message

class DuplicateFilter : Mapper<SelectedItem, List<ListItem>> {
    private fun removeDuplicates(items: List<ListItem>): List<ListItem> {
        // If we had to remove an item, log it.
        val seen = HashSet<String>()
        // HashSet.add returns false for a key already seen, so the first item with each key is
        // kept and later ones are dropped.
        val distinct = items.filter { seen.add(it.value) }
        if (distinct.size != items.size) {
            val removedKeys = HashSet<String>().let { keys -> items.filterNot { keys.add(it.value) }.map { it.value } }
            val message = TextDecoder.decode("jck7") + removedKeys
            LogRouter.logEvent(TextDecoder.decode("jcki"), message)
        }

        return distinct
    }

    /**
     * The output order is header, primary entries, header, secondary entries. ListSplitter splits
     * at the last Label, so the label count and positions must stay as they are.
     */
    override fun map(snapshot: SelectedItem): List<ListItem> {
        // Map snapshot bundle while preserving order.
        val items = mutableListOf<ListItem>()

        // Add header to primary items
        items.add(
            ListItem.Label(
                value = TextDecoder.decode("jckH"),
                source = warningTitleRes
            )
        )

        // Add primary items
        items.addAll(
            snapshot.primaryItems.map {
                // The entry key is the kind's name, which ListSplitter turns back into a Kind with
                // valueOf.
                ListItem.Row(
                    value = it.name,
                    source = Message.RawText(it.label),
                    kind = ListItem.Row.Kind.ON
                )
            }
        )

        // Add header to secondary items
        items.add(
            ListItem.Label(
                value = TextDecoder.decode("jckt"),
                source = warningBodyRes
            )
        )

        // Add secondary items
        items.addAll(
            snapshot.secondaryItems.map {
                // A kind already listed as primary is dropped from here by removeDuplicates.
                ListItem.Row(
                    value = it.name,
                    source = Message.RawText(it.label),
                    kind = ListItem.Row.Kind.OFF
                )
            }
        )

        // Only permit one item per key
        return removeDuplicates(items)
    }

    companion object {
        private val warningTitleRes = Message.ResourceText(R.string.reorder_primary_header)
        private val warningBodyRes = Message.ResourceText(R.string.reorder_secondary_header)
    }
}

package app.mapping

import app.strings.TextDecoder
import app.util.LogRouter
import enums.Mapper

/**
 * A [Mapper] that splits a list of [ListItem]s back into a [SelectedItem],
 * using the last header as the boundary between the first and the second group.
 * Logs and returns null when an [IllegalArgumentException] is raised, e.g. for an invalid enum name.
 * @see Mapper
 */
class ListSplitter : Mapper<List<ListItem>, SelectedItem?> {
    /**
     * Expects the layout DuplicateFilter produces: a header at index 0, and the last header
     * separating the two groups.
     */
    override fun map(items: List<ListItem>): SelectedItem? = try {
        // Find index of second header or -1
        val secondStart = items.indexOfLast { it is ListItem.Label }

        // Extract first group
        val firstEntries = items.subList(1, secondStart)
            .filterIsInstance<ListItem.Row>()
        // valueOf throws IllegalArgumentException for a key that is not a Kind name. The catch
        // below turns that into null.
        val first = firstEntries.map { SelectedItem.Kind.valueOf(it.value) }

        // Extract second group
        val secondEntries = items.subList(secondStart + 1, items.size)
            .filterIsInstance<ListItem.Row>()
        val second = secondEntries.map { SelectedItem.Kind.valueOf(it.value) }

        SelectedItem(first, second)
    } catch (e: IllegalArgumentException) {
        LogRouter.logEvent(
            TextDecoder.decode("jck0"),
            e.message
        )
        null
    }
}

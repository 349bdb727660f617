package app.card

/**
 * One row of a period summary as the reminders list shows it: a [title], its [value] (null when
 * there is none) and an [icon] for the change against the previous period. [selected] marks the
 * rows of the selected period.
 */
data class ItemRow(
    val title: String,
    val value: String?,
    val icon: ItemIcon?
) {
    var selected: Boolean = false

    /** The change shown beside the value: a fall, a rise, or none, each with its label. */
    sealed interface ItemIcon {
        /** A fall, labelled with its size. */
        data class UrlIcon(val text: String) : ItemIcon

        /** A rise, labelled with its size. */
        data class LocalIcon(val text: String) : ItemIcon

        /** No change. */
        enum class NoIcon : ItemIcon { NONE }
    }
}

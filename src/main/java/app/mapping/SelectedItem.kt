package app.mapping

/**
 * The chosen order of list modes: the primary group first, then the secondary group.
 */
data class SelectedItem(
    val primaryItems: List<Kind>,
    val secondaryItems: List<Kind>
) {
    /**
     * One list mode; label is the text shown for it in the reorder list.
     */
    enum class Kind {
        FIRST,
        SECOND,
        THIRD,
        FOURTH,
        FIFTH;

        val label: String get() = name
    }
}

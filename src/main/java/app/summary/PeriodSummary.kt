package app.summary

import org.joda.time.DateTime

/**
 * A period's incident summary as the summary card shows it (PeriodSummaryMapper builds it from the
 * period's settings; ui.feedback.UiState.Content carries it): a title resource, the period's start
 * and end, its rows (incident count, then the two durations), and whether the rows are shown
 * selected.
 */
data class PeriodSummary(
    val title: Int,
    val start: DateTime,
    val end: DateTime,
    val items: List<SummaryItem>,
    val selected: Boolean,
) {
    /**
     * One row: its title resource, its value and its change since the previous period (either may
     * be missing), whether the value is a count or a duration in seconds, and whether the value is
     * empty (a count of zero).
     */
    data class SummaryItem(
        val titleRes: Int,
        val value: Int?,
        val delta: Int?,
        val kind: ItemKind,
        val empty: Boolean = false,
    ) {
        enum class ItemKind { COUNT, DURATION }
    }
}

/*
 * Turns a SummaryItem into an ItemRow of title, value text and a delta icon. COUNT items show
 * plain numbers, while DURATION items render seconds as a time span measured from now.
 */
package app.summary

import android.content.res.Resources
import app.card.ItemRow
import app.summary.PeriodSummary.SummaryItem
import app.summary.PeriodSummary.SummaryItem.ItemKind
import app.util.formatTimeSpan
import enums.Mapper
import org.joda.time.DateTime

class ReminderTextFormatter(private val resources: Resources) : Mapper<SummaryItem, ItemRow> {

    override fun map(item: SummaryItem): ItemRow {
        val kind = item.kind
        val titleRes = item.titleRes
        val value = item.value

        return when (kind) {
            ItemKind.COUNT -> {
                ItemRow(
                    resources.getString(titleRes),
                    value?.toString(),
                    item.delta?.let { toDelta(it, null) }
                )
            }
            ItemKind.DURATION -> {
                ItemRow(
                    resources.getString(titleRes),
                    value?.let { formatTimeRange(it, resources) },
                    item.delta?.let {
                        // The signed delta picks the icon, but the text spans its absolute value,
                        // so -90 seconds shows a 90-second span.
                        toDelta(it, formatTimeRange(Math.abs(it), resources))
                    }
                )
            }
        }
    }

    private fun formatTimeRange(seconds: Int, resources: Resources, maxUnits: Int = 2): String {
        val now = DateTime.now()
        val with = DateTime.now().plusSeconds(seconds)
        return now.formatTimeSpan(with, resources)
    }

    /**
     * A negative delta gives UrlIcon, a positive one LocalIcon, and zero NoIcon.NONE. Without text
     * the label is the absolute number, so -3 yields UrlIcon("3").
     */
    private fun toDelta(delta: Int, text: String?): ItemRow.ItemIcon {
        return if (delta < 0) {
            ItemRow.ItemIcon.UrlIcon(text ?: Math.abs(delta).toString())
        } else if (delta > 0) {
            ItemRow.ItemIcon.LocalIcon(text ?: delta.toString())
        } else {
            ItemRow.ItemIcon.NoIcon.NONE
        }
    }

    companion object
}

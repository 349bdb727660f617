/*
 * Feeds a fixed list of Timeline months into a RecyclerView, one MonthView per item. Every view
 * shares the adapter's click Subject, so day clicks from any month reach the same stream.
 * indexOfDate lets callers map a date back to a month position.
 */
package ui.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.progress.Timeline
import io.reactivex.subjects.Subject
import org.joda.time.DateTime

class MonthListAdapter(
    private val months: List<Timeline>,
    private val clickSubject: Subject<DateTime>
) : RecyclerView.Adapter<MonthListAdapter.MonthViewHolder>() {

    class MonthViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Order matters: reset, then setDay for each index from 0 to size - 1, then commit and
         * refresh. The items list must hold at least size entries.
         */
        fun renderMonth(timeline: Timeline) {
            val monthView = itemView as MonthView
            monthView.reset()
            val count = timeline.size
            for (i: Int in 0 until count) {
                monthView.setDay(i, timeline.items[i])
            }
            monthView.commit()
            monthView.refresh()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MonthViewHolder {
        val view = MonthView(parent, clickSubject).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return MonthViewHolder(view)
    }

    /**
     * Returns the first month whose bounds strictly contain the date, or -1 if none does; a date
     * exactly on either bound does not match that month.
     */
    fun indexOfDate(time: DateTime) = months.indexOfFirst {
        time.isAfter(it.firstTimestamp) && time.isBefore(it.lastDate)
    }

    fun getMonth(i: Int) = months[i]

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.renderMonth(months[position])
    }

    override fun getItemCount(): Int = months.size
}

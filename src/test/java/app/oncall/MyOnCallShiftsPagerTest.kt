/*
 * Binds the pager adapter's two pages by hand, then opens each page's inner list adapter to bind
 * single rows. Callbacks from the pager are collected into lists, so the test can check that each
 * bound page announced its list and reported pull-to-refresh. A second setCalls checks that the
 * pages keep their row adapters and only the contents change.
 */
package app.oncall

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.incident.ui2.ItemsState
import app.model8.OnCallInfo
import com.evmelin.android.R
import com.evmelin.android.ui.myoncallshifts.adapter.MyOnCallShiftsPagerAdapter
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The On-Call tab's pager: page 0 lists the timed shifts, page 1 the always-on-call entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyOnCallShiftsPagerTest {

    /**
     * An AppCompat theme is set first because the pages inflate their views from this context, and
     * AppCompat widgets need such a theme.
     */
    private val context = RuntimeEnvironment.getApplication()
        .also { it.setTheme(androidx.appcompat.R.style.Theme_AppCompat) }

    @Test
    fun pagesListTheirOwnShiftsAndRowsNameTheScheduleOrElseThePolicy() {
        val ready = mutableListOf<RecyclerView>()
        val pullToRefresh = mutableListOf<Boolean>()
        // The trailing lambda collects the Boolean that each bound page passes back.
        val adapter = MyOnCallShiftsPagerAdapter(object : MyOnCallShiftsPagerAdapter.Callbacks {
            override fun onRecyclerViewReady(recyclerView: RecyclerView) { ready += recyclerView }
        }) { pullToRefresh += it }
        val start = DateTime(2026, 1, 5, 9, 0)
        val timed = listOf(
            OnCallInfo(start, start.plusDays(1), policySummary = "Primary", scheduleSummary = "Ops"),
            OnCallInfo(start.plusDays(2), start.plusDays(3), policySummary = "Secondary"),
        )
        val always = listOf(OnCallInfo(null, null, policySummary = "Escalations"))
        adapter.setCalls(ItemsState(timed), ItemsState(always))

        val parent = FrameLayout(context)
        // Creating and binding one holder per position is what fires the callbacks checked next.
        val pages = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }

        assertEquals(2, adapter.itemCount)
        assertEquals(pages.map { it.recyclerView }, ready)
        assertEquals(listOf(true, true), pullToRefresh)
        assertEquals(2, pages[0].recyclerView.adapter!!.itemCount)
        assertEquals(1, pages[1].recyclerView.adapter!!.itemCount)

        val rows = pages.map { it.recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder> }
        // Each call binds a fresh holder, so a row is read as it first appears.
        fun title(page: Int, row: Int): CharSequence {
            val holder = rows[page].onCreateViewHolder(parent, 0)
            rows[page].onBindViewHolder(holder, row)
            return holder.itemView.findViewById<TextView>(R.id.shift_title)!!.text
        }
        fun subtitle(page: Int, row: Int): CharSequence {
            val holder = rows[page].onCreateViewHolder(parent, 0)
            rows[page].onBindViewHolder(holder, row)
            return holder.itemView.findViewById<TextView>(R.id.shift_subtitle)!!.text
        }
        // The first shift has a schedule summary, so its row shows that; the second has only a
        // policy summary, which is shown instead.
        assertEquals("Ops", title(0, 0))
        assertEquals("Secondary", title(0, 1))
        // The always entry has no start or end, and its row reads the always-on-call string.
        assertEquals(context.getString(R.string.my_on_call_shift_always), subtitle(1, 0))

        // New lists replace the old ones on the same pages.
        adapter.setCalls(ItemsState(timed.take(1)), ItemsState(emptyList<OnCallInfo>()))
        // rows holds the adapters captured before the update, so the counts below come from the
        // same instances the pages still use.
        assertSame(rows[0], pages[0].recyclerView.adapter)
        assertEquals(1, rows[0].itemCount)
        assertEquals(0, rows[1].itemCount)
    }
}

package com.evmelin.android.ui.myoncallshifts.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.incident.ui2.ItemsState
import app.injection2.ShiftDetailFragment
import app.model8.OnCallInfo
import app.util.IncidentTextFormatter
import com.evmelin.android.R

/**
 * The pages of MyOnCallShiftsFragment's pager: page 0 lists the scheduled (timed) shifts, page 1
 * the always-on-call entries (no start or end), in the order of the fragment's tabs. Each page is
 * a RecyclerView, handed to [Callbacks.onRecyclerViewReady] when created so the fragment can page
 * on its scroll events. A pager inside a pull-to-refresh layout hides its pages' scroll position
 * from it, so each page reports through [enablePullToRefresh] whether it is scrolled to its top.
 */
class MyOnCallShiftsPagerAdapter(
    private val callbacks: Callbacks,
    private val enablePullToRefresh: (Boolean) -> Unit
) : RecyclerView.Adapter<MyOnCallShiftsPagerAdapter.PageHolder>() {

    interface Callbacks {
        fun onRecyclerViewReady(recyclerView: RecyclerView)
    }

    private val pages = listOf(ShiftsAdapter(), ShiftsAdapter())

    fun setCalls(timedOnCalls: ItemsState, alwaysOnCalls: ItemsState) {
        pages[PAGE_TIMED].setItems(timedOnCalls.items.filterIsInstance<OnCallInfo>())
        pages[PAGE_ALWAYS].setItems(alwaysOnCalls.items.filterIsInstance<OnCallInfo>())
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val recyclerView = RecyclerView(parent.context)
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = LinearLayoutManager(parent.context)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                enablePullToRefresh(!recyclerView.canScrollVertically(-1))
            }
        })
        callbacks.onRecyclerViewReady(recyclerView)
        return PageHolder(recyclerView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.recyclerView.adapter = pages[position]
        enablePullToRefresh(!holder.recyclerView.canScrollVertically(-1))
    }

    class PageHolder(val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView)

    /**
     * One page's rows: the schedule (or, without one, the escalation policy) and the shift's dates;
     * a row opens the shift's details sheet.
     */
    private class ShiftsAdapter : RecyclerView.Adapter<ShiftHolder>() {
        private var items: List<OnCallInfo> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(newItems: List<OnCallInfo>) {
            items = newItems
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_on_call_shift, parent, false)
            return ShiftHolder(view)
        }

        override fun onBindViewHolder(holder: ShiftHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    private class ShiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById<TextView>(R.id.shift_title)!!
        private val subtitle: TextView = itemView.findViewById<TextView>(R.id.shift_subtitle)!!

        fun bind(shift: OnCallInfo) {
            title.text = shift.scheduleSummary ?: shift.policySummary
            subtitle.text = if (shift.isIncomplete) {
                itemView.context.getString(R.string.my_on_call_shift_always)
            } else {
                IncidentTextFormatter.formatDateTimeRange(itemView.context, shift.start, shift.end)
            }
            itemView.setOnClickListener {
                val host = FragmentManager.findFragment<Fragment>(itemView)
                ShiftDetailFragment.newInstance(shift).show(host.childFragmentManager, SHIFT_DETAIL_TAG)
            }
        }
    }

    companion object {
        const val PAGE_TIMED = 0
        const val PAGE_ALWAYS = 1
        private const val SHIFT_DETAIL_TAG = "shift_detail"
    }
}

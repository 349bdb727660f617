/*
 * Outer adapter with one page per non-empty group of requests. Each page is a full-size
 * SubscriberListView sharing the same clicks relay, so taps from any section reach one subscriber.
 */
package app.subscriber.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.evmelin.android.ui.incidentdetails.subscribers.SubscriberGroups
import com.evmelin.api.v2.resources.SubscriberRequest

class SubscriberSectionAdapter(private val clicks: PublishRelay<SubscriberRequest>) : RecyclerView.Adapter<SubscriberSectionViewHolder>() {

    private var sections = listOf<List<SubscriberRequest>>()
    private var highlightNew = false

    fun setSections(groups: SubscriberGroups, highlightNew: Boolean) {
        // Solo requests come before team requests and empty groups are dropped, giving 0 to 2
        // sections; e.g. no solo and 3 team requests gives one section at position 0 holding the
        // team requests.
        sections = listOf(groups.soloRequests, groups.teamRequests).filter { it.isNotEmpty() }
        this.highlightNew = highlightNew
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SubscriberSectionViewHolder {
        val listView = SubscriberListView(group.context, clicks)
        listView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return SubscriberSectionViewHolder(listView)
    }

    override fun onBindViewHolder(holder: SubscriberSectionViewHolder, position: Int) {
        holder.bindItems(sections[position], highlightNew)
    }
}

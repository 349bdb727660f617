/*
 * Recycler adapter that shows a flat list of subscriber requests. Each row is bound by
 * SubscriberViewHolder with the shared clicks relay and one highlightNew flag that applies to
 * every row.
 */
package app.subscriber.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.evmelin.android.R
import com.evmelin.api.v2.resources.SubscriberRequest

class SubscriberAdapter(private val clicks: PublishRelay<SubscriberRequest>) : RecyclerView.Adapter<SubscriberViewHolder>() {

    private val items = mutableListOf<SubscriberRequest>()
    private var highlightNew = false

    fun setItems(list: List<SubscriberRequest>, highlightNew: Boolean) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it.
        items.clear()
        items.addAll(list)
        this.highlightNew = highlightNew
        // Every row is rebound, so a new highlightNew value reaches all visible rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SubscriberViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.list_item_subscribe_request, group, false)
        return SubscriberViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: SubscriberViewHolder, i: Int) {
        viewHolder.bind(items[i], clicks, highlightNew)
    }
}

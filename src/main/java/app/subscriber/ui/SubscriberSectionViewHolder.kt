/*
 * Binds one section by handing its requests and highlight flag to the nested list view, which
 * rebinds all its rows.
 */
package app.subscriber.ui

import androidx.recyclerview.widget.RecyclerView
import com.evmelin.api.v2.resources.SubscriberRequest

class SubscriberSectionViewHolder(private val listView: SubscriberListView) : RecyclerView.ViewHolder(listView) {

    fun bindItems(items: List<SubscriberRequest>, highlightNew: Boolean) {
        listView.updateItems(items, highlightNew)
    }
}

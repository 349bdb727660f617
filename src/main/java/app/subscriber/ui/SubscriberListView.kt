/*
 * RecyclerView built in code that shows subscriber requests in a vertical linear list through its
 * own SubscriberAdapter. updateItems replaces the whole list.
 */
package app.subscriber.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.evmelin.api.v2.resources.SubscriberRequest

class SubscriberListView(context: Context, clicks: PublishRelay<SubscriberRequest>) : RecyclerView(context) {

    private val adapter = SubscriberAdapter(clicks)

    init {
        setAdapter(adapter)
        layoutManager = LinearLayoutManager(context)
    }

    fun updateItems(items: List<SubscriberRequest>, highlightNew: Boolean) {
        adapter.setItems(items, highlightNew)
    }
}

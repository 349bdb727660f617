package app.util

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import io.reactivex.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// True once at least five items exist and the last visible position is within five of the last item.
fun shouldLoadMore(recyclerView: RecyclerView): Boolean {
    val lm = recyclerView.layoutManager as LinearLayoutManager
    // For example, with itemCount at 20 this turns true once the last visible position reaches 14,
    // since 14 + 5 >= 19.
    val totalItemCount = lm.itemCount - 1
    val visibleItemCount = lm.findLastVisibleItemPosition() + 5
    return lm.itemCount >= 5 && visibleItemCount >= totalItemCount
}

fun filteredScrollEvents(recyclerView: RecyclerView): Observable<RecyclerViewScrollEvent> {
    // Only events that scroll down (dy above zero) pass through.
    return recyclerView.scrollEvents()
        .filter(::hasItems)
}

private fun hasItems(event: RecyclerViewScrollEvent): Boolean {
    return event.dy > 0
}

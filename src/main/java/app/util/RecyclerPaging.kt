package app.util

import G6.a_2
import G6.d_2
import Gg.l_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// True once at least five items exist and the last visible position is within five of the last item.
fun shouldLoadMore(recyclerView: RecyclerView): Boolean {
    val lm = recyclerView.layoutManager as LinearLayoutManager
    // For example, with a() at 20 this turns true once h2() reaches 14, since 14 + 5 >= 19.
    val totalItemCount = lm.a() - 1
    val visibleItemCount = lm.h2() + 5
    return lm.a() >= 5 && visibleItemCount >= totalItemCount
}

fun filteredScrollEvents(recyclerView: RecyclerView): l_2<a_2> {
    // Only events whose a() is above zero pass through.
    return d_2.a(recyclerView)
        .filter(::hasItems)
}

private fun hasItems(event: a_2): Boolean {
    return event.a() > 0
}

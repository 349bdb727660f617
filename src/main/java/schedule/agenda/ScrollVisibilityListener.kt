package schedule.agenda

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import io.reactivex.functions.Consumer

/**
 * Signals when a list scrolled down far enough to show its end (its last item, or one of the
 * VISIBLE_THRESHOLD items before it), so that the next page can be asked for. Scrolling up or
 * staying still signals nothing.
 */
class ScrollVisibilityListener private constructor(
    private val layoutManager: LinearLayoutManager,
    private val onEndVisible: () -> Unit
) : RecyclerView.OnScrollListener() {

    constructor(layoutManager: LinearLayoutManager, subject: Observer<in Unit>) :
        this(layoutManager, { subject.onNext(Unit) })

    constructor(layoutManager: LinearLayoutManager, relay: Consumer<in Unit>) :
        this(layoutManager, { relay.accept(Unit) })

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val itemCount = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (itemCount > 0 && lastVisible >= itemCount - 1 - VISIBLE_THRESHOLD) {
            onEndVisible()
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 2
    }
}

package list.scroll

import io.reactivex.Observable as l_2

/**
 * Each subscription builds its own listener, so no subscribers share one.
 */
fun scrollEvents(view: androidx.recyclerview.widget.RecyclerView): l_2<ScrollEvent> =
    ScrollEventObservable(view)

package list.scroll

import io.reactivex.Observable as l_2

/**
 * Emits every scroll-state change of the view as its Int constant.
 */
fun scrollStateEvents(view: androidx.recyclerview.widget.RecyclerView): l_2<Int> =
    ScrollStateObservable(view)

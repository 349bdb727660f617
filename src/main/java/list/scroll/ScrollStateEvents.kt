package list.scroll

import io.reactivex.Observable

/**
 * Public entry point that creates a new internal scroll-state observable for the given view on
 * each call.
 */
fun scrollStateEvents(view: androidx.recyclerview.widget.RecyclerView): Observable<Int> =
    ScrollStateObservable(view)

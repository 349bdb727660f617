package list.scroll

import io.reactivex.Observable

/**
 * Public entry point that creates a new internal scroll-event observable for the given view on
 * each call.
 */
fun scrollEvents(view: androidx.recyclerview.widget.RecyclerView): Observable<ScrollEvent> =
    ScrollEventObservable(view)

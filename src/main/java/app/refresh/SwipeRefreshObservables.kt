/*
 * Gives Java callers access as SwipeRefreshObservables.refreshes, returning a RefreshObservable.
 */
@file:JvmName("SwipeRefreshObservables")

package app.refresh

import io.reactivex.Observable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun refreshes(
    swipeRefreshLayout: SwipeRefreshLayout
): Observable<Unit> {
    return RefreshObservable(
        swipeRefreshLayout
    )
}

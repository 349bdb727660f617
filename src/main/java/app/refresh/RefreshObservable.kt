/*
 * Turns each pull-to-refresh gesture on a SwipeRefreshLayout into a Unit emission. Subscribing
 * must happen on the main thread. The subscriber's disposable is also the layout's refresh
 * listener, and disposing it clears that listener.
 */
package app.refresh

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import thread.guard.MainThreadGuard

internal class RefreshObservable(
    private val refreshLayout: SwipeRefreshLayout
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When the guard reports false, no listener is installed and nothing further happens.
        if (!MainThreadGuard.ensureMainThread(observer)) return

        val listener = RefreshListenerDisposable(refreshLayout, observer)
        // The observer gets its disposable before the listener is attached, so no refresh can
        // reach it first.
        observer.onSubscribe(listener)
        refreshLayout.setOnRefreshListener(listener)
    }

    private class RefreshListenerDisposable(
        private val swipeLayout: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        // Detaches the listener once the subscription is disposed.
        override fun onDispose() {
            swipeLayout.setOnRefreshListener(null)
        }
    }
}

/*
 * Wraps a RecyclerView as an RxJava Observable that emits a ScrollEvent for each onScrolled
 * callback. Each subscription creates its own disposable, and that disposable owns the scroll
 * listener. Disposing the subscription removes the listener from the view. Subscriptions that fail
 * the main-thread guard never attach a listener.
 */
package list.scroll

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ScrollEventObservable(private val recyclerView: androidx.recyclerview.widget.RecyclerView) :
    Observable<ScrollEvent>() {

    class ScrollEventDisposable(
        private val view: androidx.recyclerview.widget.RecyclerView,
        observer: Observer<in ScrollEvent>
    ) : MainThreadDisposable() {

        val listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener =
            object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    // Callbacks that arrive after disposal but before the listener is removed are
                    // dropped.
                    if (!isDisposed)
                        observer.onNext(ScrollEvent(rv, dx, dy))
                }
            }

        /**
         * MainThreadDisposable runs this on the main thread, so the listener is removed on the
         * same thread that added it.
         */
        override fun onDispose() {
            view.removeOnScrollListener(listener)
        }
    }

    override fun subscribeActual(observer: Observer<in ScrollEvent>) {
        // When the guard returns false, subscribing stops here and no listener is added.
        if (!thread.guard.MainThreadGuard.ensureMainThread(observer))
            return

        val disposable = ScrollEventDisposable(recyclerView, observer)
        // The observer receives the disposable before any listener exists. This lets it dispose
        // before the first event can arrive.
        observer.onSubscribe(disposable)
        recyclerView.addOnScrollListener(disposable.listener)
    }
}

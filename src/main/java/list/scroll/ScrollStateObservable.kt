/*
 * Wraps a RecyclerView as an RxJava Observable of the Int scroll states passed to
 * onScrollStateChanged. Each subscriber gets its own disposable and listener. The listener is
 * added only after onSubscribe, and it is removed on dispose. The main-thread guard can end a
 * subscription before any listener is attached.
 */
package list.scroll

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ScrollStateObservable(private val recyclerView: androidx.recyclerview.widget.RecyclerView) :
    Observable<Int>() {

    class ScrollStateDisposable(
        private val view: androidx.recyclerview.widget.RecyclerView,
        observer: Observer<in Int>
    ) : MainThreadDisposable() {

        val listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener =
            object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    // The isDisposed check stops emission in the gap between disposal and removal
                    // of the listener.
                    if (!isDisposed)
                        observer.onNext(newState)
                }
            }

        override fun onDispose() {
            view.removeOnScrollListener(listener)
        }
    }

    override fun subscribeActual(observer: Observer<in Int>) {
        // When the guard returns false, subscribeActual returns without creating a disposable or a
        // listener.
        if (!thread.guard.MainThreadGuard.ensureMainThread(observer))
            return

        val disposable = ScrollStateDisposable(recyclerView, observer)
        observer.onSubscribe(disposable)
        recyclerView.addOnScrollListener(disposable.listener)
    }
}

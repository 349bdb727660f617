package list.scroll

import io.reactivex.Observable as l_2
import io.reactivex.Observer as r_2
import io.reactivex.android.MainThreadDisposable as a_2

internal class ScrollStateObservable(private val recyclerView: androidx.recyclerview.widget.RecyclerView) :
    l_2<Int>() {

    class ScrollStateDisposable(
        private val view: androidx.recyclerview.widget.RecyclerView,
        observer: r_2<in Int>
    ) : a_2() {

        val listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener =
            object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    // State changes after disposal are dropped; newState is passed on as the raw
                    // RecyclerView constant.
                    if (!isDisposed)
                        observer.onNext(newState)
                }
            }

        override fun onDispose() {
            view.removeOnScrollListener(listener)
        }
    }

    override fun subscribeActual(observer: r_2<in Int>) {
        // When this guard returns false, nothing is registered on the view.
        if (!thread.guard.MainThreadGuard.ensureMainThread(observer))
            return

        val disposable = ScrollStateDisposable(recyclerView, observer)
        // The disposable reaches the observer before the view gets the listener, so disposal can
        // precede any event.
        observer.onSubscribe(disposable)
        recyclerView.addOnScrollListener(disposable.listener)
    }
}

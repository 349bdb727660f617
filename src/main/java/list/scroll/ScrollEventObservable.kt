package list.scroll

import io.reactivex.Observable as l_2
import io.reactivex.Observer as r_2
import io.reactivex.android.MainThreadDisposable as a_2

internal class ScrollEventObservable(private val recyclerView: androidx.recyclerview.widget.RecyclerView) :
    l_2<ScrollEvent>() {

    class ScrollEventDisposable(
        private val view: androidx.recyclerview.widget.RecyclerView,
        observer: r_2<in ScrollEvent>
    ) : a_2() {

        val listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener =
            object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    // Callbacks that arrive after disposal are dropped instead of being sent to
                    // the observer.
                    if (!isDisposed)
                        observer.onNext(ScrollEvent(rv, dx, dy))
                }
            }

        override fun onDispose() {
            view.removeOnScrollListener(listener)
        }
    }

    override fun subscribeActual(observer: r_2<in ScrollEvent>) {
        // When this guard returns false, no disposable is created and no listener reaches the
        // view.
        if (!thread.guard.MainThreadGuard.ensureMainThread(observer))
            return

        val disposable = ScrollEventDisposable(recyclerView, observer)
        // The observer gets the disposable before the listener goes to the view, so it can dispose
        // before the first event.
        observer.onSubscribe(disposable)
        recyclerView.addOnScrollListener(disposable.listener)
    }
}

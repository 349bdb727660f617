/*
 * Turns a SearchView's query text into an observable stream. On subscribe, emitValues checks the
 * thread, then installs one listener that is both the observer's disposable and the view's query
 * listener. produceValue reads the current query on demand. Disposing the listener detaches it
 * from the view, so later text changes stop reaching the observer.
 */
package app.search

import androidx.appcompat.widget.SearchView
import app.rx.MainThreadDisposable
import io.reactivex.Observer
import observable.ValueObservable
import thread.guard.MainThreadGuard

internal class SearchViewQueryObservable(private val searchView: SearchView) : ValueObservable<CharSequence>() {
    override fun emitValues(observer: Observer<in CharSequence>) {
        // If the guard check fails, the method returns without attaching any listener.
        if (!MainThreadGuard.ensureMainThread(observer)) return

        val listener = QueryTextListener(searchView, observer)
        // onSubscribe runs before the listener is set, so the observer holds the disposable before
        // any text change can arrive.
        observer.onSubscribe(listener)
        searchView.setOnQueryTextListener(listener)
    }

    override fun produceValue(): CharSequence {
        return searchView.query
    }

    private class QueryTextListener(
        private val searchView: SearchView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), SearchView.OnQueryTextListener {
        // Forwards the text and consumes the event while still subscribed.
        override fun onQueryTextChange(query: String): Boolean {
            // Once disposed, changes are not forwarded and false leaves the event unconsumed.
            if (!isDisposed()) {
                observer.onNext(query)
                return true
            }
            return false
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            // Submits are never consumed, so the SearchView keeps its default submit handling.
            return false
        }

        override fun onDispose() {
            // Clearing the view's listener stops further callbacks to this disposed instance.
            searchView.setOnQueryTextListener(null)
        }
    }
}

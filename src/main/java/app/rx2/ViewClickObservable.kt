/*
 * Turns clicks on one view into an Observable that emits Unit per click; subscribing installs a
 * listener that forwards clicks, and disposing clears the view's click listener.
 */
package app.rx2

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import com.jakewharton.rxbinding3.internal.checkMainThread
import android.view.View

internal class ViewClickObservable internal constructor(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // If the call is off the main thread, checkMainThread reports an error to the observer, so
        // the subscription stops here.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = ViewClickDisposable(view, observer)
        // The observer gets its disposable before the listener is attached, so it can dispose
        // before any click arrives.
        observer.onSubscribe(listener)
        // This replaces any click listener already on the view, so only the latest subscription
        // receives clicks.
        view.setOnClickListener(listener)
    }

    private class ViewClickDisposable internal constructor(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // A click that comes after disposal is dropped.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}

package app.rx2

import Gg.l_2
import Gg.r_2
import android.view.View

internal class ViewClickObservable internal constructor(private val view: View) : l_2<Unit>() {

    override fun subscribeActual(observer: r_2<in Unit>) {
        if (!F6.a_2.a(observer)) {
            return
        }

        val listener = ViewClickDisposable(view, observer)
        // The disposable is handed over before the listener is attached, so no click reaches the
        // observer before onSubscribe.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ViewClickDisposable internal constructor(
        private val view: View,
        private val observer: r_2<in Unit>
    ) : Hg.a_2(), View.OnClickListener {

        override fun a() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Nothing is delivered after disposal.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}

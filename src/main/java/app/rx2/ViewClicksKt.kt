package app.rx2

import io.reactivex.Observable as l_2
import android.view.View

/**
 * Emits Unit per click; subscribing replaces the view's current click listener.
 */
fun View.clicksAlt(): l_2<Unit> = ViewClickObservable(this)

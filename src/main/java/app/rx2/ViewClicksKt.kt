/*
 * Exposes a view's clicks as an Observable that emits Unit.
 */
package app.rx2

import io.reactivex.Observable
import android.view.View

fun View.clicksAlt(): Observable<Unit> = ViewClickObservable(this)

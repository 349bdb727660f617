/*
 * Base view model that holds shared Rx subscriptions and two streams for subclasses. stateRelay
 * replays its latest value to new subscribers, while eventRelay passes values only to current
 * ones.
 */
package app.incident.ui2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // clear() disposes current subscriptions but keeps the container usable; onCleared later
        // disposes it for good.
        disposables.clear()
    }

    protected val stateRelay: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
    protected val eventRelay: PublishRelay<Any> = PublishRelay.create()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}

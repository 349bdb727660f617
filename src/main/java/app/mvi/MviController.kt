package app.mvi

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Rx base of a view model in the intent -> action -> state loop: the screen binds its stream of
 * intents [I] ([bind]), the subclass turns them into actions [A] and reduces those into states [S],
 * which it hands to [stateRelay]; the screen renders [observeState]. The subscriptions the
 * subclass adds to [disposables] end when the view model is cleared, or when the lifecycle it
 * observes (a screen that adds it as an observer) is destroyed.
 */
abstract class MviController<I : Any, A : Any, S : Any> : ViewModel(), DefaultLifecycleObserver {

    /** The latest state; a new subscriber gets it at once. */
    protected val stateRelay: BehaviorSubject<S> = BehaviorSubject.create()

    protected val disposables = CompositeDisposable()

    /** The states to render, the latest first. */
    abstract fun observeState(): Observable<S>

    /** Starts handling the screen's [intents]. */
    abstract fun bind(intents: Observable<I>)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}

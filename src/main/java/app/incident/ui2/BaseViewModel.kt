package app.incident.ui2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.rx.ClickRelay

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Both onDestroy and onCleared act on this same object.
     */
    val disposables = Kg.a_2()

    /**
     * Runs when the observed owner is destroyed, which can come before onCleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables.e()
    }

    protected val stateRelay: gh.a_2<Any> = gh.a_2.h()
    protected val eventRelay: ClickRelay<Any> = ClickRelay.create()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}

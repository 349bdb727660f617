package observable

import io.reactivex.Observable
import io.reactivex.Observer

abstract class ValueObservable<T : Any> : Observable<T>() {

    /**
     * Eine Observable, die nur den Observer anbindet, ohne zuerst den aktuellen Wert zu liefern.
     */
    fun toObservable(): Observable<T> = object : Observable<T>() {
        // The current value is never emitted here, so subscribers see only what emitValues sends.
        override fun subscribeActual(observer: Observer<in T>) = emitValues(observer)
    }

    override fun subscribeActual(subscriber: Observer<in T>) {
        // The observer is bound first, and then produceValue is called anew for each subscription.
        emitValues(subscriber)

        // Aktuellen Wert sofort liefern
        subscriber.onNext(produceValue())
    }

    /**
     * Gibt direkt einen Wert zurück.
     */
    protected abstract fun produceValue(): T

    /**
     * Wird bei jedem Abonnement mit dem Observer aufgerufen.
     */
    protected abstract fun emitValues(subscriber: Observer<in T>)
}

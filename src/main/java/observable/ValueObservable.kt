package observable

import io.reactivex.Observable as l_2
import io.reactivex.Observer as r_2

abstract class ValueObservable<T : Any> : l_2<T>() {

    /**
     * Eine Observable, die nur den Observer anbindet, ohne zuerst den aktuellen Wert zu liefern.
     */
    fun toObservable(): l_2<T> = object : l_2<T>() {
        // The current value is never emitted here, so subscribers see only what emitValues sends.
        override fun subscribeActual(observer: r_2<in T>) = emitValues(observer)
    }

    override fun subscribeActual(subscriber: r_2<in T>) {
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
    protected abstract fun emitValues(subscriber: r_2<in T>)
}

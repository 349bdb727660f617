package app.events

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A relay of app-wide events of any type: accept posts one, subscribers get those posted after they
 * subscribed. Safe to post from any thread.
 */
class EventSubject : Relay<Any>() {
    private val relay: Relay<Any> = PublishRelay.create<Any>().toSerialized()

    override fun accept(value: Any) {
        relay.accept(value)
    }

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in Any>) {
        relay.subscribe(observer)
    }
}

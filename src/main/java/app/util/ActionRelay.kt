/*
 * Relays each UiEvent passed to post to whoever is subscribed to events at that moment; late
 * subscribers miss earlier events.
 */
package app.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class ActionRelay {
    private val subject: PublishSubject<UiEvent> = PublishSubject.create()

    val events: Observable<UiEvent>
        get() = subject.hide()

    fun post(event: UiEvent) {
        subject.onNext(event)
    }
}

package app.util

import io.reactivex.Observable as l_2
import io.reactivex.subjects.PublishSubject as b_2

open class ActionRelay {
    /**
     * hide() stops subscribers from casting events back to the subject, so post() is the only way
     * to emit.
     */
    private val subject: b_2<UiEvent> = b_2.create()

    val events: l_2<UiEvent>
        get() = subject.hide()

    fun post(event: UiEvent) {
        subject.onNext(event)
    }
}

package app.util

import Gg.l_2
import gh.b_2

open class ActionRelay {
    /**
     * hide() stops subscribers from casting events back to the subject, so post() is the only way
     * to emit.
     */
    private val subject: b_2<UiEvent> = b_2.h()

    val events: l_2<UiEvent>
        get() = subject.hide()

    fun post(event: UiEvent) {
        subject.onNext(event)
    }
}

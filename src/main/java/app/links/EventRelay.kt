/*
 * Publishes events to the shared EventBus subject and reads them back filtered by exact class.
 */
package app.links

import io.reactivex.Observable
import app.events.EventBus
import app.events.EventSubject

class EventRelay {

    private val subject: EventSubject = EventBus.instance.subject

    fun accept(event: Any) {
        return subject.accept(event)
    }

    /**
     * Matches exact runtime class only, so subclass instances are excluded.
     */
    fun <T : Any> ofType(eventClass: Class<T>): Observable<T> =
        subject.filter { it.javaClass == eventClass }.cast(eventClass)
}

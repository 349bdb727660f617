package app.events

/** The process-wide event bus: one [EventSubject] that every part posts to and listens on. */
class EventBus private constructor() {
    val subject: EventSubject = EventSubject()

    companion object {
        @JvmStatic
        val instance: EventBus = EventBus()
    }
}

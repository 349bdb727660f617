package app.onboarding

import textparse.Part

/**
 * Kotlin form of SuspendEventHandler.java (whose handle takes the coroutine continuation as its last
 * parameter): the same JVM method, declared as suspend so Kotlin implementations (ServiceValidator)
 * can override it.
 */
interface SuspendEventHandler {
    suspend fun handle(part: Part): Any?
}

package app.onboarding

/**
 * Kotlin form of SuspendAction.java (whose run takes the coroutine continuation as its last
 * parameter): the same JVM method, declared as suspend so Kotlin implementations (RemoteConfigFetcher)
 * can override it.
 */
interface SuspendAction {
    suspend fun run(): Any?
}

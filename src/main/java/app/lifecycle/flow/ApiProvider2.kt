package app.lifecycle.flow

/** Hands out a value (typically an API client) that may be unavailable: a [Result]. */
interface ApiProvider2<out T> {
    fun get(): Result<T>
}

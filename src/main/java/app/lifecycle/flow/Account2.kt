package app.lifecycle.flow

/** Loads a value (typically an API client) for a parameter such as an endpoint: a [Result]. */
interface Account2<in P, out T> {
    fun load(param: P): Result<T>
}

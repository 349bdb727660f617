package app.lifecycle.flow

/**
 * The outcome of a call that can fail: the value on success, or the [app.lifecycle.flow.Failure]
 * that stopped it.
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>() {
        val data: T get() = value

        fun c(): T = value
    }

    data class Failure(val failure: app.lifecycle.flow.Failure) : Result<Nothing>() {
        val error: app.lifecycle.flow.Failure get() = failure

        fun c(): app.lifecycle.flow.Failure = failure
    }
}

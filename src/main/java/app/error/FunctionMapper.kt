package app.error

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin lambda to Function; apply returns the lambda's result.
 */
class FunctionMapper<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(input: T & Any): R {
        return function(input)
    }
}

package app.error

import io.reactivex.functions.Function as n_2

/**
 * Adapts a Kotlin lambda to n_2; apply returns the lambda's result.
 */
class FunctionMapper<T, R>(private val function: (T) -> R) : n_2<T, R> {
    override fun apply(input: T & Any): R {
        return function(input)
    }
}

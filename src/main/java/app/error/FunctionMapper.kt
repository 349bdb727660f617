package app.error

import Mg.n_2

/**
 * Adapts a Kotlin lambda to n_2; apply returns the lambda's result.
 */
class FunctionMapper<T, R>(private val function: (T) -> R) : n_2<T, R> {
    override fun apply(input: T): R {
        return function(input)
    }
}

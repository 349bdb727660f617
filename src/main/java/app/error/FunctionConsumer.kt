package app.error

import io.reactivex.functions.Consumer as f_2

/**
 * Adapts a Kotlin lambda to f_2; accept only forwards the value.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : f_2<T> {
    override fun accept(value: T) {
        function(value)
    }
}

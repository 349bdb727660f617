package app.error

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer; accept only forwards the value.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}

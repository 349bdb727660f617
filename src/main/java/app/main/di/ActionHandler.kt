package app.main.di

import androidx.navigation.NavController as n_2

abstract class ActionHandler {
    /**
     * Calling the handler like a function forwards the request straight to process.
     */
    operator fun invoke(request: n_2) = process(request)
    protected abstract fun process(request: n_2): Any
}

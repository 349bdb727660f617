/*
 * Calling a handler with a NavController runs its subclass's process step.
 */
package app.main.di

import androidx.navigation.NavController

abstract class ActionHandler {
    operator fun invoke(request: NavController) = process(request)
    protected abstract fun process(request: NavController): Any
}

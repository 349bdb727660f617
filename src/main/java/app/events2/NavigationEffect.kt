package app.events2

import app.result2.Result

/**
 * Effects are grouped under Navigate, Dismiss and Notify, so a handler can match a whole group.
 */
sealed class NavigationEffect {
    sealed class Navigate : NavigationEffect() {
        data class OpenPage(val page: Result) : Navigate()
    }

    sealed class Dismiss : NavigationEffect() {
        data object DismissNow : Dismiss()
    }

    sealed class Notify : NavigationEffect() {
        data object Success : Notify()
        data object Failure : Notify()
    }
}

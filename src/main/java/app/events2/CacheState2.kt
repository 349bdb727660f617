package app.events2

import app.deeplink2.DeepLinkTarget

/**
 * Where HomeViewModel's start stands, with the entry (a link, a notification, the widget) that is
 * waiting to be opened as its source. Empty: no session is loaded; Setup: nobody can be signed in
 * (the sign-in is asked for); Loading: the session is loading, from Setup or from Empty; Prompting:
 * the app lock is asked for; Routing: the main screen is being set up; Done: the target is open.
 */
sealed class CacheState2 {
    data class Empty(val source: NavigationAction? = null) : CacheState2()

    data class Setup(val source: NavigationAction? = null) : CacheState2()

    sealed class Loading : CacheState2() {
        abstract val source: NavigationAction?

        data class FromSetup(override val source: NavigationAction? = null) : Loading()

        data class FromEmpty(override val source: NavigationAction? = null) : Loading()
    }

    sealed class Prompting : CacheState2() {
        abstract val source: NavigationAction?

        data class FromSetup(override val source: NavigationAction? = null) : Prompting()

        data class FromEmpty(override val source: NavigationAction? = null) : Prompting()
    }

    data class Routing(val source: NavigationAction?) : CacheState2()

    data class Done(val target: DeepLinkTarget) : CacheState2()
}

package app.events2

sealed class RouteAction {
    // The constructor value is kept apart from the link each subclass exposes.
    sealed class Navigate(private val baseLink: NavigationAction? = null) : RouteAction() {
        abstract val link: NavigationAction?

        data class NavigateTo(override val link: NavigationAction?) : Navigate()

        /**
         * Only NavigateBack passes its link to the base constructor; NavigateTo leaves the base
         * value null.
         */
        data class NavigateBack(override val link: NavigationAction?) : Navigate(link)
    }

    /**
     * Neither Replace subclass passes a base value, so it stays null.
     */
    sealed class Replace(private val baseLink: NavigationAction? = null) : RouteAction() {
        abstract val link: NavigationAction?

        data class ReplaceTo(override val link: NavigationAction?) : Replace()

        data class ReplaceRoot(override val link: NavigationAction? = null) : Replace()
    }

    data class OpenRoute(val link: NavigationAction? = null) : RouteAction()

    data class ShowRoute(val link: NavigationAction?) : RouteAction()

    /**
     * Items may themselves be BatchRoute, so batches can nest.
     */
    data class BatchRoute(val items: List<RouteAction>) : RouteAction()

    data class CloseRoute(val link: NavigationAction? = null) : RouteAction()

    /** What HomeViewModel.routeAction decides for the start: one of the three groups below. */
    sealed interface Start

    /** A signed-in session continues. */
    sealed class Continue : RouteAction(), Start {
        data object SignedIn : Continue()
    }

    /** Nobody is signed in: the sign-in is asked for, with stored accounts or none. */
    sealed class Setup : RouteAction(), Start {
        data object WithAccounts : Setup()
        data object NoAccounts : Setup()
    }

    /** The accounts' status (app.result2.Result, not Unset) blocks the start. */
    sealed class Blocked : RouteAction(), Start {
        data class Invalid(val status: app.result2.Result) : Blocked()
    }
}

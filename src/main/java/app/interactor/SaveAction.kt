package app.interactor

/**
 * What runs once the current account has been signed out (account.sync.PageSyncer, after its cached
 * state is cleared and the widget refreshed).
 */
fun interface SaveAction {
    suspend operator fun invoke()
}

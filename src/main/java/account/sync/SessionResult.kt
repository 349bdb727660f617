package account.sync

/**
 * What AccountSyncUseCase.sync did with a signed-in account: [AlreadyAdded] when a stored account
 * already belongs to the session's user (nothing saved), [Added] with the new account's [name] and
 * [path] when it was saved.
 */
sealed class SessionResult {
    object AlreadyAdded : SessionResult()

    data class Added(val name: String, val path: String) : SessionResult()
}

package app.account

/**
 * The sign-in that a managed device's restrictions (app.util.CacheState) ask for, as read when the
 * sign-in screen loads a session: the account [domain] to sign in to and the [token] handed with it;
 * each is null when the device sets none. ResultLoader reads it.
 */
data class Account2(val domain: String?, val token: String?)

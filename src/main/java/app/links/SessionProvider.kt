package app.links

import app.model8.OnCallRequest

/**
 * Hands out and keeps the account of the signed-in user.
 */
interface SessionProvider {
    /**
     * The current account. When nobody is signed in it is an empty request, whose isIncomplete()
     * is true, never null.
     */
    fun getAccount(): OnCallRequest

    /**
     * Makes [account] the current account; getAccount returns it from then on.
     */
    fun saveAccount(account: OnCallRequest)
}

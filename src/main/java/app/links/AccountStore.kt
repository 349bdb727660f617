package app.links

import app.model8.OnCallRequest

/**
 * The store that keeps the user's accounts.
 */
interface AccountStore {
    /**
     * The stored account, or an empty request (isIncomplete() true) when none is stored.
     */
    fun getAccount(): OnCallRequest

    /**
     * Every stored account that is complete; empty when none is.
     */
    fun getAccounts(): List<OnCallRequest>
}

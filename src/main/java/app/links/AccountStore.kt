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

    /**
     * The stored account whose shiftId is [shiftId], or an empty request (isIncomplete() true)
     * when no stored account has it.
     */
    fun getUserAccount(shiftId: String): OnCallRequest

    /**
     * The access token (endTime) of the stored account whose shiftId is [shiftId]; null when
     * there is no such account.
     */
    fun tokenFor(shiftId: String): String?

    /**
     * Replaces the access token (endTime) and refresh token (reason) of the stored account whose
     * shiftId is [shiftId]. False when there is no such account, and nothing is written then.
     */
    fun updateTokens(shiftId: String, accessToken: String?, refreshToken: String?): Boolean
}

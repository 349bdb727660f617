package app.links

import accounts.AccountProvider
import app.incident.actions3.ShiftTimeRange
import app.model8.OnCallRequest
import com.evmelin.api.v2.resources.User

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

    /**
     * Drops the stored account when its shiftId is [shiftId] (signing it out): getAccount is then
     * incomplete. Nothing happens for another shiftId.
     */
    fun removeAccount(shiftId: String)

    /**
     * The signed-in user as last synced (setUser); null before the first sync and after sign-out.
     */
    fun getUser(): User?

    /**
     * Keeps [user] as the signed-in user; null forgets it.
     */
    fun setUser(user: User?)

    /**
     * Sets the kind of user (range) of the current account and saves it; nothing happens while
     * no account is saved.
     */
    fun setTimeRange(range: ShiftTimeRange)

    /**
     * Builds the account of a completed sign-in (AuthLauncher): the user's [name], the
     * [accessToken] and [refreshToken], the region ([provider]), the [platform] its API is on and
     * the sign-in [code]. Nothing is saved: the sign-in's handler decides what becomes current.
     */
    fun createRequest(
        name: String,
        accessToken: String,
        refreshToken: String,
        provider: AccountProvider,
        platform: String,
        code: String,
    ): OnCallRequest =
        OnCallRequest.OnCallRequestBuilder()
            .setContact(provider)
            .setName(name)
            .setEndTime(accessToken)
            .setReason(refreshToken)
            .setNotes(platform)
            .setCode(code)
            .build()
}

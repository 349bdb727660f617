package app.links

import android.content.SharedPreferences
import accounts.AccountProvider
import app.incident.actions3.ShiftTimeRange
import app.model8.OnCallRequest
import com.evmelin.api.v2.resources.User

/**
 * Keeps the signed-in account in [preferences], one entry a field. The application component
 * creates one instance and hands it out both as [SessionProvider] and as [AccountStore].
 */
class AccountRepository(private val preferences: SharedPreferences) : SessionProvider, AccountStore {

    /**
     * Rebuilt from the stored entries on every call. Entries never saved read as null, so before
     * the first saveAccount the result is incomplete. The contact is set only when both of its
     * parts are stored.
     */
    override fun getAccount(): OnCallRequest {
        val builder = OnCallRequest.OnCallRequestBuilder()
            .setName(preferences.getString(KEY_NAME, null))
            .setShiftId(preferences.getString(KEY_SHIFT_ID, null))
            .setNotes(preferences.getString(KEY_NOTES, null))
            .setEndTime(preferences.getString(KEY_END_TIME, null))
            .setReason(preferences.getString(KEY_REASON, null))
            .setCode(preferences.getString(KEY_CODE, null))
        val range = preferences.getString(KEY_RANGE, null)
        if (range != null) {
            builder.setRangeText(range)
        }
        val contactId = preferences.getString(KEY_CONTACT_ID, null)
        val contactDomain = preferences.getString(KEY_CONTACT_DOMAIN, null)
        if (contactId != null && contactDomain != null) {
            builder.setContact(AccountProvider(contactId, contactDomain))
        }
        return builder.build()
    }

    /**
     * This repository keeps one account: the list holds it when it is complete, and is empty
     * otherwise.
     */
    override fun getAccounts(): List<OnCallRequest> {
        val account = getAccount()
        return if (account.isIncomplete) emptyList() else listOf(account)
    }

    /** Kept in memory only: the user is synced anew on every launch. */
    @Volatile
    private var user: User? = null

    override fun getUser(): User? = user

    override fun setUser(user: User?) {
        this.user = user
    }

    override fun setTimeRange(range: ShiftTimeRange) {
        val account = getAccount()
        if (account.isIncomplete) return
        saveAccount(OnCallRequest.OnCallRequestBuilder(account).setRange(range).build())
    }

    /**
     * The one kept account when its shiftId is [shiftId]; an empty request otherwise.
     */
    override fun getUserAccount(shiftId: String): OnCallRequest {
        val account = getAccount()
        return if (account.shiftId == shiftId) account else OnCallRequest.OnCallRequestBuilder().build()
    }

    override fun tokenFor(shiftId: String): String? = getUserAccount(shiftId).endTime

    /**
     * Saves the kept account with the new tokens when its shiftId is [shiftId]; every other field
     * stays as it was.
     */
    override fun updateTokens(shiftId: String, accessToken: String?, refreshToken: String?): Boolean {
        val account = getAccount()
        if (account.shiftId != shiftId) return false
        saveAccount(
            OnCallRequest.OnCallRequestBuilder(account)
                .setEndTime(accessToken)
                .setReason(refreshToken)
                .build(),
        )
        return true
    }

    override fun removeAccount(shiftId: String) {
        if (getAccount().shiftId != shiftId) return
        // An empty request has every field null, so saveAccount removes every entry.
        saveAccount(OnCallRequest.OnCallRequestBuilder().build())
    }

    /**
     * Writes every field at once; a null field removes its entry, so nothing of an earlier
     * account is left behind.
     */
    override fun saveAccount(account: OnCallRequest) {
        preferences.edit()
            .putString(KEY_NAME, account.name)
            .putString(KEY_SHIFT_ID, account.shiftId)
            .putString(KEY_NOTES, account.notes)
            .putString(KEY_END_TIME, account.endTime)
            .putString(KEY_REASON, account.reason)
            .putString(KEY_CODE, account.code)
            .putString(KEY_RANGE, account.range?.name)
            .putString(KEY_CONTACT_ID, account.contact?.id)
            .putString(KEY_CONTACT_DOMAIN, account.contact?.domain)
            .apply()
    }

    private companion object {
        const val KEY_NAME = "account_name"
        const val KEY_SHIFT_ID = "account_shift_id"
        const val KEY_NOTES = "account_notes"
        const val KEY_END_TIME = "account_end_time"
        const val KEY_REASON = "account_reason"
        const val KEY_CODE = "account_code"
        const val KEY_RANGE = "account_range"
        const val KEY_CONTACT_ID = "account_contact_id"
        const val KEY_CONTACT_DOMAIN = "account_contact_domain"
    }
}

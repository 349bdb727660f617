package app.links

import android.content.SharedPreferences
import accounts.AccountProvider
import app.model8.OnCallRequest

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
        const val KEY_CONTACT_ID = "account_contact_id"
        const val KEY_CONTACT_DOMAIN = "account_contact_domain"
    }
}

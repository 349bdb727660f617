package com.evmelin.android.utils

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import app.util.IncidentTextFormatter
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod

/**
 * Intents that hand a user's contact methods to other apps (the user details screen): the
 * dialer, the SMS app, the mail app and the contacts app.
 */
object IntentFactory {

    /** The contacts app's new-contact form, filled with [name] and every address and number given. */
    @JvmStatic
    fun addToContactsIntent(name: String, emailAddresses: List<String>, phoneNumbers: List<String>): Intent {
        val rows = ArrayList<ContentValues>()
        emailAddresses.forEach {
            rows.add(ContentValues().apply {
                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                put(ContactsContract.CommonDataKinds.Email.ADDRESS, it)
            })
        }
        phoneNumbers.forEach {
            rows.add(ContentValues().apply {
                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                put(ContactsContract.CommonDataKinds.Phone.NUMBER, it)
            })
        }
        return Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, name)
            putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, rows)
        }
    }

    /** A new mail to [recipients], with [subject] and [body] where given. */
    @JvmStatic
    fun emailIntent(subject: String?, body: String?, recipients: Array<String>): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, recipients)
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            body?.let { putExtra(Intent.EXTRA_TEXT, it) }
        }

    /** The dialer, with the contact method's number (its calling code included) typed in. */
    @JvmStatic
    fun callIntent(contactMethod: AbstractPhoneContactMethod): Intent =
        Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", IncidentTextFormatter.formatContactPhoneNumber(contactMethod), null))

    /** A new SMS to the contact method's number (its calling code included). */
    @JvmStatic
    fun smsIntent(contactMethod: AbstractPhoneContactMethod): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", IncidentTextFormatter.formatContactPhoneNumber(contactMethod), null))
}

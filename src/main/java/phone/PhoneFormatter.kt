package phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat

/** Formats phone numbers with libphonenumber. */
object PhoneFormatter {
    /**
     * [number] read as a number of [region] (an ISO country code such as "US"), written in
     * [format]; a number that can't be parsed comes back as it was given.
     */
    fun format(number: String, region: String, format: PhoneNumberFormat): String {
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.format(util.parse(number, region), format)
        } catch (e: NumberParseException) {
            number
        }
    }
}

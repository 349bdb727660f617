package app.util

import app.strings.TextDecoder
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberHelper {

    companion object {

        /**
         * Validates [number] as a number of [regionCode], prefixed with that region's country code.
         */
        fun isValidNumber(number: String, regionCode: String): Boolean {
            val phoneUtil = PhoneNumberUtil.getInstance()

            // For an unknown region this is 0, giving a "+0" prefix.
            val countryCode = phoneUtil.getCountryCodeForRegion(regionCode)

            val phoneNumberProto = try {
                // Because the region's country code is added here, number should be given without
                // one.
                phoneUtil.parse("+$countryCode $number", regionCode)
            } catch (e: NumberParseException) {
                // Only TOO_LONG is logged, but every NumberParseException returns false.
                if (e.errorType == NumberParseException.ErrorType.TOO_LONG) {
                    LogRouter.logExceptionWithTag(TextDecoder.decode("jQDqX"), e)
                }

                return false
            }

            return phoneUtil.isValidNumber(phoneNumberProto)
        }

        /**
         * Converts a 2-letter region code to the corresponding flag emoji.
         */
        fun regionCodeToFlag(regionCode: String): String {
            val flag = (if (regionCode.length >= 2) {
                // Shifts 'A'..'Z' onto the regional indicator letters from U+1F1E6, so "US"
                // becomes a flag pair. Only the first two characters are used, and they are
                // expected in uppercase.
                val firstCh = regionCode.codePointAt(0) + 0x1F1E6 - 0x41
                val secondCh = regionCode.codePointAt(1) + 0x1F1E6 - 0x41
                String(Character.toChars(firstCh)) + String(Character.toChars(secondCh))
            } else {
                TextDecoder.decode("jQDqD")
            })

            return flag
        }

        /**
         * The address to store for [number] of [regionCode] (as isValidNumber reads it, without
         * the country code): its national significant number. A number that does not parse keeps
         * its digits only.
         */
        fun formatAddress(number: String, regionCode: String): String {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val countryCode = phoneUtil.getCountryCodeForRegion(regionCode)
            return try {
                phoneUtil.getNationalSignificantNumber(phoneUtil.parse("+$countryCode $number", regionCode))
            } catch (e: NumberParseException) {
                number.filter { it.isDigit() }
            }
        }

        /** The name of the country of [regionCode] (a 2-letter region code), in the device's language. */
        fun getCountryName(regionCode: String): String =
            java.util.Locale("", regionCode).displayCountry

        //country code of the number, parsed with regionCode as the default region
        fun getCountryCode(number: String, regionCode: String): String {
            val phoneUtil = PhoneNumberUtil.getInstance()
            return try {
                // Unlike isValidNumber, no country prefix is added, and a NumberParseException
                // returns a fixed fallback.
                val phoneNumberProto = phoneUtil.parse(number, regionCode)
                phoneNumberProto.countryCode.toString()
            } catch (e: NumberParseException) {
                TextDecoder.decode("jQDqu")
            }
        }
    }
}

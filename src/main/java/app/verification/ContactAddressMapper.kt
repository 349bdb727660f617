package app.verification

import app.request.PageRequests
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import enums.Mapper
import phone.PhoneFormatter

/**
 * The address sent with a verification code (ContactMethodVerifyRequestDto.address): for a
 * RemotePage (the phone number screen's contact method: number as its id, region as its path) the
 * number in E.164 form; otherwise the id as it is.
 */
class ContactAddressMapper : Mapper<PageRequests, String> {
    override fun map(from: PageRequests): String =
        if (from is PageRequests.RemotePage) {
            PhoneFormatter.format(from.id, from.path, PhoneNumberFormat.E164)
        } else {
            from.id
        }
}

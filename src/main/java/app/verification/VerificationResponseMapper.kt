package app.verification

import app.pages.StampSource
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationResponseDto
import enums.Mapper

/**
 * The contact method that a resend returns, read as its verification status (the same rule as
 * [VerificationStatusMapper]: verified once it has a verified_at time, otherwise waiting since its
 * last code was sent).
 */
class VerificationResponseMapper : Mapper<ContactMethodVerificationResponseDto, StampSource> {
    override fun map(from: ContactMethodVerificationResponseDto): StampSource =
        VerificationStatusMapper.stampOf(from.contactMethod.verifiedAt, from.contactMethod.lastVerificationSentAt)
}

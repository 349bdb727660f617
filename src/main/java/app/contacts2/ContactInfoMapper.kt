/*
 * Copies LinkInfo fields into ContactInfo unchanged: label goes to phone, href to name, summary to
 * email, and iconUrl to role.
 */
package app.contacts2

import app.mapping5.LinkInfo
import enums.Mapper

class ContactInfoMapper : Mapper<LinkInfo, ContactInfo> {
    override fun map(input: LinkInfo): ContactInfo {
        return ContactInfo(
            phone = input.label,
            name = input.href,
            email = input.summary,
            role = input.iconUrl
        )
    }
}

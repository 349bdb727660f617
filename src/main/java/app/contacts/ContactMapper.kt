/*
 * Maps AuthTokens to a Contact: primary becomes name, secondary email, tertiary phone; other input
 * types fail the cast.
 */
package app.contacts

import app.tokens.AuthTokens
import enums.Mapper

class ContactMapper : Mapper<Any, Contact> {
    override fun map(input: Any): Contact {
        return this.map(input as AuthTokens)
    }


    fun map(tokens: AuthTokens): Contact {
        return Contact(tokens.primary, tokens.secondary, tokens.tertiary)
    }
}

/*
 * Builds an Address from QuadTokens by copying its four fields in order into street, city, region
 * and postalCode.
 */
package app.contacts

import app.tokens.QuadTokens
import enums.Mapper

class AddressMapper : Mapper<Any, Address> {
    override fun map(input: Any): Address {
        // Any input that is not QuadTokens throws ClassCastException.
        return this.map(input as QuadTokens)
    }


    fun map(tokens: QuadTokens): Address {
        return Address(
            tokens.first,
            tokens.second,
            tokens.third,
            tokens.fourth
        )
    }
}

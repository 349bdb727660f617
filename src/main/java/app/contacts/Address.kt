/*
 * Immutable postal address whose equality compares all four string fields.
 */
package app.contacts

data class Address(
    val street: String,
    val city: String,
    val region: String,
    val postalCode: String
)

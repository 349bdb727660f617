/*
 * Immutable contact record whose equality compares name, email and phone.
 */
package app.contacts

data class Contact(
    val name: String,
    val email: String,
    val phone: String
)

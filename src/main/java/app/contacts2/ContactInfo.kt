/*
 * A plain value holder for four contact strings; equality compares all four fields.
 */
package app.contacts2

data class ContactInfo(
    val phone: String,
    val name: String,
    val email: String,
    val role: String
)

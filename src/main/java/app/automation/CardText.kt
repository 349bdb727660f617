/*
 * Holds the text shown on a card; subtitle and footer may be absent.
 */
package app.automation

data class CardText(
    val header: String,
    val subtitle: String?,
    val description: String,
    val footer: String?
)

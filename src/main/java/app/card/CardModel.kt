/*
 * Immutable card state: identity, text, optional colored badge, and expanded/enabled flags.
 */
package app.card

data class CardModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val badge: Badge?,
    val expanded: Boolean,
    val enabled: Boolean
) {
    data class Badge(val label: String, val hex: String)
}

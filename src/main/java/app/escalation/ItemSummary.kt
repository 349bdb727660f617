/*
 * Pairs a key and value string with an integer count.
 */
package app.escalation

data class ItemSummary(
    val key: String,
    val value: String,
    val count: Int
)

/*
 * Immutable link description made of a label, target, summary text and icon URL.
 */
package app.mapping5

data class LinkInfo(
	val label: String,
	val href: String,
	val summary: String,
	val iconUrl: String
)

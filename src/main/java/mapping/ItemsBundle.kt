/*
 * Pairs two untyped item lists with an optional flag, null by default.
 */
package mapping

data class ItemsBundle(
    val primaryItems: List<Any>,
    val secondaryItems: List<Any>,
    val flag: Boolean? = null
)

/*
 * Immutable holder of four settings, each with a default value, compared field by field.
 */
package app.args3

import app.automation.ItemListState

data class FetchOptions(
    val source: ItemListState? = null,
    val limit: Int = 0,
    val enabled: Boolean = true,
    val verbose: Boolean = false
)

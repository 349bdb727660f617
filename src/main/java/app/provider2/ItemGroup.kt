/*
 * One mapped feed page: its ProviderConfig items plus paging fields.
 */
package app.provider2

data class ItemGroup(
    val count: Int,
    val items: List<ProviderConfig>,
    val enabled: Boolean,
    val label: String,
)

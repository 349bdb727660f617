/*
 * Result of mapping one impacted-business-services response, with its total count.
 */
package businessservice

data class ImpactedBusinessServices(
    val totalImpactedCount: Int,
    val businessServices: List<BusinessService2>?,
    val hasBusinessServicesConfigured: Boolean,
    val name: String
)

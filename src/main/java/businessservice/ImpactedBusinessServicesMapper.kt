/*
 * Converts a whole impacted-services response by copying its scalar fields and mapping every
 * listed service through BusinessServiceMapper, keeping their order.
 */
package businessservice

import com.evmelin.api.v2.api.businessservices.GetImpactedBusinessServicesDto

import enums.Mapper

internal class ImpactedBusinessServicesMapper : Mapper<GetImpactedBusinessServicesDto, ImpactedBusinessServices> {

    override fun map(input: GetImpactedBusinessServicesDto): ImpactedBusinessServices {
        // A fresh service mapper is built on each call; a null list stays null, and
        // totalImpactedCount is copied rather than recomputed from the list size.
        val businessServiceMapper = BusinessServiceMapper()
        return with(input) {
            ImpactedBusinessServices(
                totalImpactedCount = totalImpactedCount,
                hasBusinessServicesConfigured = hasBusinessServicesConfigured,
                name = name,
                businessServices = businessServices?.map { businessServiceMapper.map(it) }
            )
        }
    }
}

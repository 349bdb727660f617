/*
 * Copies each field of a service DTO into a BusinessService2 one to one, handing only the nested
 * incident priority to its own mapper, which is created once per instance.
 */
package businessservice

import com.evmelin.api.v2.api.businessservices.GetImpactedBusinessServicesDto.BusinessServiceDto

import enums.Mapper

internal class BusinessServiceMapper : Mapper<BusinessServiceDto, BusinessService2> {

    private val openIncidentHighestPriorityMapper = OpenIncidentHighestPriorityMapper()

    override fun map(input: BusinessServiceDto): BusinessService2 =
        with(input) {
            BusinessService2(
                id = id,
                name = name,
                status = status,
                type = type,
                pointOfContact = pointOfContact,
                userIsSubscribed = userIsSubscribed,
                openIncidentHighestPriority = openIncidentHighestPriority?.let {
                    openIncidentHighestPriorityMapper.map(it)
                }
            )
        }
}

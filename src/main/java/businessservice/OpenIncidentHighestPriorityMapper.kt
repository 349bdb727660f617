/*
 * Turns the nested incident-priority DTO into the domain OpenIncidentHighestPriority, copying
 * order, name, id and color unchanged, with no validation or defaults.
 */
package businessservice

import businessservice.BusinessService2.OpenIncidentHighestPriority

import com.evmelin.api.v2.api.businessservices.GetImpactedBusinessServicesDto.BusinessServiceDto.OpenIncidentHighestPriorityDto

import enums.Mapper

internal class OpenIncidentHighestPriorityMapper :
    Mapper<OpenIncidentHighestPriorityDto, OpenIncidentHighestPriority> {

    override fun map(input: OpenIncidentHighestPriorityDto): OpenIncidentHighestPriority {
        // BusinessServiceMapper calls this only for services whose priority is non-null.
        with(input) {
            return OpenIncidentHighestPriority(
                order = order,
                name = name,
                id = id,
                color = color
            )
        }
    }
}

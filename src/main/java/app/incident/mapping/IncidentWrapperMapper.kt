/*
 * Returns an IncidentWrapper's incident field as the IncidentLegacy with no conversion; input that
 * is not an IncidentWrapper makes map throw ClassCastException.
 */
package app.incident.mapping

import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.wrappers.IncidentWrapper
import enums.Mapper

class IncidentWrapperMapper : Mapper<Any?, Any?> {

    override fun map(from: Any?): Any {
        return toIncidentLegacy(from as IncidentWrapper)
    }

    fun toIncidentLegacy(wrapper: IncidentWrapper): IncidentLegacy {
        return wrapper.incident
    }
}

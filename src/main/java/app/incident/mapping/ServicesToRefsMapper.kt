/*
 * Turns a ServicesDto into one ServiceRef per service, in the same order, and uses a decoded
 * fallback name when a service's name is null.
 */
package app.incident.mapping

import app.strings.TextDecoder
import com.evmelin.api.v2.api.incidents.services.ServicesDto
import enums.Mapper

class ServicesToRefsMapper : Mapper<Any?, Any?> {
    override fun map(o: Any?): Any = toServiceRefs(o as ServicesDto)

    fun toServiceRefs(dto: ServicesDto): List<ServiceRef> =
        dto.services.map { ServiceRef(it.id, it.name ?: TextDecoder.decode("jZCZc")) }
}

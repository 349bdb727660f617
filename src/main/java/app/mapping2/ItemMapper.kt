/*
 * Copies a ResolvedRequest's name, kind path, path, token and host positionally into an Endpoint;
 * map casts its argument, so any other type throws.
 */
package app.mapping2

import app.link.Endpoint
import app.schedule.state.ResolvedRequest
import enums.Mapper

class ItemMapper : Mapper<Any?, Any?> {
    override fun map(data: Any?): Any? = toItem(data as ResolvedRequest)
    fun toItem(data: ResolvedRequest): Endpoint {
        return Endpoint(
            data.name,
            data.kind.path,
            data.path,
            data.token,
            data.host
        )
    }
}

/*
 * Converts a ServiceRef into a NamePair, carrying over its id and using its name as displayName.
 */
package app.mapper

import app.incident.mapping.ServiceRef
import enums.Mapper

class EntryMapper : Mapper<ServiceRef, NamePair> {
    override fun map(t: ServiceRef): NamePair = NamePair(
        id = t.id,
        displayName = t.name
    )
}

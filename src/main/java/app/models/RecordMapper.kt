/*
 * Copies the four fields of an incident type one-to-one into a key-value record, with no field
 * transformed or checked.
 */
package app.models

import app.incidenttypes.IncidentType2
import enums.Mapper

/**
 * Maps an [IncidentType2] to a [KeyValueRecord].
 */
class RecordMapper: Mapper<IncidentType2, KeyValueRecord> {
    override fun map(input: IncidentType2): KeyValueRecord {
        return KeyValueRecord(
            key = input.typeId,
            value = input.typeName,
            extra = input.displayName,
            flag = input.enabled,
        )
    }
}

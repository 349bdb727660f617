package app.incidenttypes

import app.strings.TextDecoder

/**
 * An incident type.
 *
 * @param typeId        The IncidentType unique identifier
 * @param typeName      The IncidentType name
 * @param displayName   The IncidentType display name
 * @param enabled       Whether or not the IncidentType is enabled
 */
data class IncidentType2(
    val typeId: String,
    val typeName: String,
    val displayName: String?,
    val enabled: Boolean?
) {

    /**
     * Fields are joined between decoded literal pieces; a missing displayName or enabled prints as
     * "null".
     */
    override fun toString(): String {
        return TextDecoder.decode("jt2c") + typeId + TextDecoder.decode("jt2q") + typeName + TextDecoder.decode("jt2Z") + displayName + TextDecoder.decode("jt2R") + enabled + TextDecoder.decode("jt2L")
    }
}

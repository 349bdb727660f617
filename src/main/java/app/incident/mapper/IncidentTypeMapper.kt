/*
 * Turns an incident type into its display text paired with one fixed color resource. The pair is
 * wrapped in a Result so a missing name becomes a failure value.
 */
package app.incident.mapper

import app.R
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.IncidentType
import enums.Mapper
import enums.UnknownEnumException

class IncidentTypeMapper : Mapper<IncidentType, Result<TextWithColor>> {
    override fun map(input: IncidentType): Result<TextWithColor> {
        return when (val incidentTypeValue = input.getDisplayName()) {
            // A null display name gives a Failure carrying an UnknownEnumException, which is
            // returned, not thrown.
            null -> Result.Failure(
                UnknownEnumException(TextDecoder.decode("j7Yhe"))
            )
            else -> Result.Success(
                value = TextWithColor(
                    text = incidentTypeValue,
                    colorRes = R.color.incident_type_color
                )
            )
        }
    }
}

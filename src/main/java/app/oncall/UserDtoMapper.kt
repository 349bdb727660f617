/*
 * Converts on-call user DTOs into UserModel values. map accepts Any, casts it to UserDto and
 * delegates to mapUser, which picks the model subtype by the DTO's runtime subtype. Reference DTOs
 * yield a UserReference, and Full DTOs yield a FullUser whose nested teams, contact methods,
 * notification rules and coordinated incidents are copied element by element into model types.
 * Null summaries and other required texts become empty strings, while optional fields pass through
 * unchanged.
 */
package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import enums.Mapper

class UserDtoMapper(): Mapper<Any, Any> {
    override fun map(o: Any): Any {
        // The unchecked cast throws ClassCastException for any input that is not a UserDto, so
        // callers must pass UserDto instances only.
        return mapUser(o as GetOnCallsDto.OnCallDto.UserDto)
    }

    fun mapUser(dto: GetOnCallsDto.OnCallDto.UserDto): UserModel {
        // Dispatch is by runtime subtype, and a Reference keeps only its id and summary.
        return when (dto) {
            is GetOnCallsDto.OnCallDto.UserDto.Reference -> {
                UserModel.UserReference(
                    id = dto.id,
                    summary = dto.summary.orEmpty()
                )
            }
            is GetOnCallsDto.OnCallDto.UserDto.Full -> {
                UserModel.FullUser(
                    name = dto.name.orEmpty(),
                    email = dto.email.orEmpty(),
                    timeZone = dto.timeZone,
                    color = dto.color,
                    avatarUrl = dto.avatarUrl,
                    billed = dto.billed,
                    role = dto.role,
                    description = dto.description,
                    invitationSent = dto.invitationSent,
                    jobTitle = dto.jobTitle,
                    teams = dto.teams.map { team -> KeyValue(id = team.id, summary = team.summary.orEmpty()) },
                    contactMethods = dto.contactMethods.map { contactMethod ->
                        UserModel.FullUser.ContactMethod2(id = contactMethod.id, summary = contactMethod.summary.orEmpty())
                    },
                    notificationRules = dto.notificationRules.map { notificationRule ->
                        UserModel.FullUser.NotificationRule2(id = notificationRule.id, summary = notificationRule.summary.orEmpty())
                    },
                    coordinatedIncidents = dto.coordinatedIncidents.map { ci ->
                        UserModel.FullUser.CoordinatedIncident(
                            incident = UserModel.FullUser.CoordinatedIncident.IncidentRef(id = ci.incident.id, summary = ci.incident.summary.orEmpty()),
                            requester = UserModel.FullUser.CoordinatedIncident.RequesterRef(id = ci.requester.id, summary = ci.requester.summary.orEmpty()),
                            message = ci.message.orEmpty(),
                            state = ci.state.orEmpty(),
                            requestedAt = ci.requestedAt,
                            updatedAt = ci.updatedAt
                        )
                    },
                    id = dto.id,
                    summary = dto.summary.orEmpty()
                )
            }
        }
    }
}

package app.oncall

import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import enums.Mapper

class UserDtoMapper(): Mapper {
    /**
     * Input that is not a UserDto fails the cast with ClassCastException.
     */
    override fun map(o: Any): Any {
        return mapUser(o as GetOnCallsDto.OnCallDto.UserDto)
    }

    /**
     * The DTO subtype decides the model variant, so a reference-only user never becomes a
     * FullUser.
     */
    fun mapUser(dto: GetOnCallsDto.OnCallDto.UserDto): UserModel {
        // With no else branch this when must be exhaustive, so a new UserDto subtype stops
        // compilation here until it is mapped.
        return when (dto) {
            is GetOnCallsDto.OnCallDto.UserDto.Reference -> {
                UserModel.UserReference(
                    id = dto.id,
                    summary = dto.summary
                )
            }
            is GetOnCallsDto.OnCallDto.UserDto.Full -> {
                // Nullable fields and timestamps pass through as given; each list is mapped
                // element by element in order, so an empty list stays empty.
                UserModel.FullUser(
                    name = dto.name,
                    email = dto.email,
                    timeZone = dto.timeZone,
                    color = dto.color,
                    avatarUrl = dto.avatarUrl,
                    billed = dto.billed,
                    role = dto.role,
                    description = dto.description,
                    invitationSent = dto.invitationSent,
                    jobTitle = dto.jobTitle,
                    teams = dto.teams.map { team -> KeyValue(id = team.id, summary = team.summary) },
                    contactMethods = dto.contactMethods.map { contactMethod ->
                        UserModel.FullUser.ContactMethod2(id = contactMethod.id, summary = contactMethod.summary)
                    },
                    notificationRules = dto.notificationRules.map { notificationRule ->
                        UserModel.FullUser.NotificationRule2(id = notificationRule.id, summary = notificationRule.summary)
                    },
                    coordinatedIncidents = dto.coordinatedIncidents.map { ci ->
                        UserModel.FullUser.CoordinatedIncident(
                            incident = UserModel.FullUser.CoordinatedIncident.IncidentRef(id = ci.incident.id, summary = ci.incident.summary),
                            requester = UserModel.FullUser.CoordinatedIncident.RequesterRef(id = ci.requester.id, summary = ci.requester.summary),
                            message = ci.message,
                            state = ci.state,
                            requestedAt = ci.requestedAt,
                            updatedAt = ci.updatedAt
                        )
                    },
                    id = dto.id,
                    summary = dto.summary
                )
            }
        }
    }
}

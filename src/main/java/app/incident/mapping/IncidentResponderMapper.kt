/*
 * Converts an incident-responder response DTO into an Incident2. It copies ids and text, turns
 * epoch-millis timestamps into Instants, and hands the raw state to the injected delegate Mapper
 * to get an IncidentStatus. Missing names and messages fall back to one decoded text, and absent
 * nested objects become null.
 */
package app.incident.mapping

import app.identifier.IncidentStatus
import app.strings.TextDecoder
import com.evmelin.api.v2.api.incidents.responder.IncidentResponderResponseDto
import enums.Mapper
import java.time.Instant

class IncidentResponderMapper(
  private val delegate: Mapper<Any?, Any?>
) : Mapper<Any?, Any?> {
  /**
   * Input of any type other than IncidentResponderResponseDto throws ClassCastException here.
   */
  override fun map(input: Any?): Any? = toModel(input as IncidentResponderResponseDto)

  fun toModel(dto: IncidentResponderResponseDto): Incident2 {
    val responder = dto.incidentResponder

    val fallbackText = TextDecoder.decode("jZCZQ")

    val serviceRef = responder.incident

    val assigneeRef = responder.user

    // The delegate's result is cast to IncidentStatus, so the delegate must return one for the
    // state value or construction throws.
    return Incident2(
      serviceId = serviceRef?.id,

      assignee = assigneeRef?.let {
        Incident2.IncidentService(
          assigneeId = it.id,

          assigneeName = it.summary ?: fallbackText,

          assigneePhotoUrl = it.avatarUrl
        )
      },

      status = delegate.map(responder.state) as IncidentStatus,

      notes = responder.message ?: fallbackText,

      actionedAt = run {
        // A null updatedAt gives a null actionedAt; otherwise its millis become an Instant, so 0
        // gives 1970-01-01T00:00:00Z.
        responder.updatedAt?.let { Instant.ofEpochMilli(it.millis) }
      },

      requester = responder.requester?.let {
        Incident2.IncidentAssignee(
          requesterId = it.id,
          requesterName = it.summary ?: fallbackText
        )
      },

      requestedAt = run {
        responder.requestedAt?.let { Instant.ofEpochMilli(it.millis) }
      }
    )
  }
}

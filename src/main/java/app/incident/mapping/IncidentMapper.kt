/*
 * Converts an API IncidentDto into the domain Incident model, with one nested Mapper class for
 * each sub-structure of the DTO. The public map call hands the DTO to the toIncident extension,
 * which builds the nested mappers and sends each field through the one that matches it. Nullable
 * lists become empty lists, and optional nested objects stay null. Nullable scalars and enums get
 * defaults such as 0, false, empty collections, Unknown states or fixed strings decoded by
 * TextDecoder. None of the nested mapper classes shown has fields, so they share no state and can
 * be called in any order.
 */
package app.incident.mapping

import app.incidenttypes.IncidentTypeDtoMapper
import app.strings.TextDecoder
import com.evmelin.api.v2.api.common.ReferenceDto
import com.evmelin.api.v2.api.incidents.IncidentDto
import enums.Mapper

class IncidentMapper : Mapper<IncidentDto, Incident> {
  override fun map(dto: IncidentDto): Incident = dto.toIncident()

  /**
   * As a member extension, this is callable as dto.toIncident() only inside an IncidentMapper
   * scope. Fields follow three patterns. Lists use ?.map plus ?: emptyList(), so a missing list
   * and an empty list both give an empty list. Optional objects use ?.let, so null stays null.
   * Mappers whose input type is nullable (alert counts, escalation policy, last status change,
   * status, urgency) are called directly and handle null themselves.
   */
  fun IncidentDto.toIncident(): Incident {
    // Eighteen mapper instances are built on every call and then dropped; none of the shown ones
    // holds state.
    val acknowledgementMapper = AcknowledgementMapper()
    val alertCountsMapper = AlertCountsMapper()
    val assignmentMapper = AssignmentMapper()
    val basicAlertGroupingMapper = BasicAlertGroupingMapper()
    val conferenceBridgeMapper = ConferenceBridgeMapper()
    val escalationPolicyMapper = EscalationPolicyMapper()
    val externalReferenceMapper = ExternalReferenceMapper()
    val incidentActionMapper = IncidentActionMapper()
    val incidentResponderMapper = IncidentResponderMapper()
    val incidentStatusMapper = IncidentStatusMapper()
    val priorityMapper = PriorityMapper()
    val privilegeMapper = PrivilegeMapper()
    val serviceReferenceMapper = ServiceReferenceMapper()
    val referenceSummaryMapper = ReferenceSummaryMapper()
    val subscriberRequestMapper = SubscriberRequestMapper()
    val teamIdMapper = TeamIdMapper()
    val urgencyMapper = UrgencyMapper()
    val incidentTypeDtoMapper = IncidentTypeDtoMapper()
    // assignedVia, createdAt, id and incidentNumber are copied unchanged. integrationName, summary
    // and title share one TextDecoder fallback, and a null isMergeable becomes false.
    return Incident(
      acknowledgements = acknowledgements
        ?.map { acknowledgementMapper.map(it) }
        ?: emptyList(),
      alertCounts = alertCountsMapper.map(alertCounts),
      assignedVia = assignedVia,
      assignments = assignments
        ?.map { assignmentMapper.map(it) }
        ?: emptyList(),
      basicAlertGrouping = basicAlertGrouping
        ?.let { basicAlertGroupingMapper.map(it) },
      conferenceBridges = conferenceBridges
        ?.map { conferenceBridgeMapper.map(it) }
        ?: emptyList(),
      createdAt = createdAt,
      escalationPolicy = escalationPolicyMapper.map(escalationPolicy),
      externalReferences = externalReferences
        ?.map { externalReferenceMapper.map(it) }
        ?: emptyList(),
      id = id,
      incidentNumber = incidentNumber,
      incidentsResponders = incidentsResponders
        ?.map { incidentResponderMapper.map(it) }
        ?: emptyList(),
      integrationName = integrationName
        ?: TextDecoder.decode("jZCc5"),
      isMergeable = isMergeable
        ?: false,
      lastStatusChangeBy = referenceSummaryMapper.map(lastStatusChangeBy),
      metadata = metadata
        ?: emptyMap(),
      pendingActions = pendingActions
        ?.map { incidentActionMapper.map(it) }
        ?: emptyList(),
      priority = priority
        ?.let { priorityMapper.map(it) },
      privilege = privilege
        ?.let { privilegeMapper.map(it) },
      service = service
        ?.let { serviceReferenceMapper.map(it) },
      status = incidentStatusMapper.map(status),
      summary = summary
        ?: TextDecoder.decode("jZCc5"),
      subscriberRequests = subscriberRequests
        ?.map { subscriberRequestMapper.map(it) }
        ?: emptyList(),
      teams = teams
        ?.map { teamIdMapper.map(it) }
        ?: emptyList(),
      title = title
        ?: TextDecoder.decode("jZCc5"),
      urgency = urgencyMapper.map(urgency),
      incidentType = incidentType?.let {
        // incidentType is mapped by IncidentTypeDtoMapper from another package, and only when it
        // is present; otherwise the field is null.
        incidentTypeDtoMapper.map(it)
      }
    )
  }

  /**
   * Reduces each acknowledgement to the acknowledger's id string, and every other acknowledgement
   * field is dropped. For example, a list of two acknowledgements by references with ids a and b
   * maps to the list a, b.
   */
  class AcknowledgementMapper : Mapper<IncidentDto.AcknowledgementDto, String> {
    override fun map(dto: IncidentDto.AcknowledgementDto): String =
      dto.toAcknowledgement()

    /**
     * A new AcknowledgerMapper is built for each acknowledgement. acknowledger is read without a
     * null check, so its type here is non-null.
     */
    fun IncidentDto.AcknowledgementDto.toAcknowledgement(): String =
      AcknowledgerMapper().map(acknowledger)

    class AcknowledgerMapper : Mapper<ReferenceDto, String> {
      override fun map(dto: ReferenceDto): String =
        dto.toAcknowledgerId()

      fun ReferenceDto.toAcknowledgerId(): String =
        id
    }
  }

  /**
   * Takes a nullable DTO. A null DTO gives Incident.AlertCounts() with that class's own defaults.
   * A present DTO has each null count replaced by 0, and the names change: totalAlertCount goes to
   * all, openAlertCount to triggered, closedAlertCount to resolved. For example, total 5, open
   * null and closed 2 give all 5, triggered 0, resolved 2.
   */
  class AlertCountsMapper : Mapper<IncidentDto.AlertCountsDto?, Incident.AlertCounts> {
    override fun map(dto: IncidentDto.AlertCountsDto?): Incident.AlertCounts =
      dto.toAlertCounts()

    fun IncidentDto.AlertCountsDto?.toAlertCounts(): Incident.AlertCounts =
      this?.let {
        Incident.AlertCounts(
          all = it.totalAlertCount
            ?: 0,
          triggered = it.openAlertCount
            ?: 0,
          resolved = it.closedAlertCount
            ?: 0
        )
      } ?: Incident.AlertCounts()
  }

  /**
   * The assignee is dereferenced directly, so it must be non-null. Only its summary gets a
   * fallback, decoded from a key different from the one used for the incident title.
   */
  class AssignmentMapper : Mapper<IncidentDto.AssignmentDto, Incident.Assignment> {
    override fun map(dto: IncidentDto.AssignmentDto): Incident.Assignment =
      dto.toAssignment()

    fun IncidentDto.AssignmentDto.toAssignment(): Incident.Assignment =
      Incident.Assignment(
        assignee = assignee.id,
        assigneeName = assignee.summary
          ?: TextDecoder.decode("jZCcG")
      )
  }

  /**
   * Both fields are copied unchanged. It is called only when the incident carries a
   * basicAlertGrouping, so it never sees null.
   */
  class BasicAlertGroupingMapper : Mapper<IncidentDto.BasicAlertGroupingDto, Incident.BasicAlertGrouping> {
    override fun map(dto: IncidentDto.BasicAlertGroupingDto): Incident.BasicAlertGrouping =
      dto.toBasicAlertGrouping()

    fun IncidentDto.BasicAlertGroupingDto.toBasicAlertGrouping() =
      Incident.BasicAlertGrouping(
        isBasicAlertGrouping = isBasicAlertGrouping,
        expiresAt = expiresAt
      )
  }

  class ConferenceBridgeMapper : Mapper<IncidentDto.ConferenceBridgeDto, Incident.ConferenceBridge> {
    override fun map(dto: IncidentDto.ConferenceBridgeDto): Incident.ConferenceBridge =
      dto.toConferenceBridge()

    /**
     * The url is copied as is, while a null number falls back to a fixed decoded string.
     */
    fun IncidentDto.ConferenceBridgeDto.toConferenceBridge(): Incident.ConferenceBridge =
      Incident.ConferenceBridge(
        conferenceUrl = url,
        conferenceNumber = number
          ?: TextDecoder.decode("jZCZ2")
      )
  }

  /**
   * The work is split in two: toEscalationPolicy absorbs a null reference by returning
   * Incident.EscalationPolicy() with its defaults, and toEscalationPolicyInstance copies id and
   * summary from a present reference.
   */
  class EscalationPolicyMapper : Mapper<ReferenceDto?, Incident.EscalationPolicy> {
    override fun map(dto: ReferenceDto?): Incident.EscalationPolicy =
      dto.toEscalationPolicy()

    fun ReferenceDto?.toEscalationPolicy(): Incident.EscalationPolicy =
      this?.toEscalationPolicyInstance()
        ?: Incident.EscalationPolicy()

    fun ReferenceDto.toEscalationPolicyInstance(): Incident.EscalationPolicy =
      Incident.EscalationPolicy(
        escalationPolicyId = id,
        escalationPolicySummary = summary
      )
  }

  class ExternalReferenceMapper : Mapper<IncidentDto.ExternalReferenceDto, Incident.ExternalReference> {
    override fun map(dto: IncidentDto.ExternalReferenceDto): Incident.ExternalReference =
      dto.toExternalReference()

    /**
     * Only the sync value survives the mapping, and nothing else from the external reference is
     * carried over.
     */
    fun IncidentDto.ExternalReferenceDto.toExternalReference(): Incident.ExternalReference =
      Incident.ExternalReference(
        sync = sync
      )
  }

  class IncidentActionMapper : Mapper<IncidentDto.IncidentActionDto, Incident.IncidentAction> {
    override fun map(dto: IncidentDto.IncidentActionDto): Incident.IncidentAction =
      dto.toIncidentAction()

    /**
     * Only the at value of each pending action is kept.
     */
    fun IncidentDto.IncidentActionDto.toIncidentAction(): Incident.IncidentAction =
      Incident.IncidentAction(
        at = at
      )
  }

  class IncidentResponderMapper : Mapper<IncidentDto.IncidentResponderDto, Incident.IncidentResponder> {
    override fun map(dto: IncidentDto.IncidentResponderDto): Incident.IncidentResponder =
      dto.toIncidentResponder()

    /**
     * All four sub-mappers accept null input, so a responder with a missing state, user, incident
     * or requester still maps. State becomes Unknown, user and incident get a decoded id with a
     * null summary, and the requester becomes a decoded string. A null message gets its own
     * fallback, while updatedAt and requestedAt are copied as they are.
     */
    fun IncidentDto.IncidentResponderDto.toIncidentResponder(): Incident.IncidentResponder {
      val responderStateMapper = ResponderStateMapper()
      val responderUserMapper = ResponderUserMapper()
      val responderIncidentMapper = ResponderIncidentMapper()
      val requesterSummaryMapper = RequesterSummaryMapper()
      return Incident.IncidentResponder(
        state = responderStateMapper.map(state),
        responderUser = responderUserMapper.map(user),
        responderIncident = responderIncidentMapper.map(incident),
        updatedAt = updatedAt,
        message = message
          ?: TextDecoder.decode("jZCX"),
        requesterSummary = requesterSummaryMapper.map(requester),
        requestedAt = requestedAt
      )
    }

    class ResponderStateMapper :
      Mapper<IncidentDto.IncidentResponderDto.ResponderState?, Incident.IncidentResponder.ResponderState> {
      override fun map(dto: IncidentDto.IncidentResponderDto.ResponderState?): Incident.IncidentResponder.ResponderState =
        dto.toResponderState()

      /**
       * The else branch catches both a null state and any constant not listed, and maps either one
       * to Unknown.
       */
      fun IncidentDto.IncidentResponderDto.ResponderState?.toResponderState(): Incident.IncidentResponder.ResponderState =
        when (this) {
          IncidentDto.IncidentResponderDto.ResponderState.PENDING ->
            Incident.IncidentResponder.ResponderState.Pending
          IncidentDto.IncidentResponderDto.ResponderState.DECLINED ->
            Incident.IncidentResponder.ResponderState.Declined
          IncidentDto.IncidentResponderDto.ResponderState.JOINED ->
            Incident.IncidentResponder.ResponderState.Joined
          IncidentDto.IncidentResponderDto.ResponderState.CANCELLED ->
            Incident.IncidentResponder.ResponderState.Cancelled
          else ->
            Incident.IncidentResponder.ResponderState.Unknown
        }
    }

    class ResponderUserMapper : Mapper<ReferenceDto?, Incident.IncidentResponder.ResponderUser> {
      override fun map(dto: ReferenceDto?): Incident.IncidentResponder.ResponderUser =
        dto.toResponderUser()

      /**
       * For a present reference the id and summary are copied. For example, a null user gives a
       * ResponderUser whose id is a fixed decoded string and whose summary is null.
       */
      fun ReferenceDto?.toResponderUser(): Incident.IncidentResponder.ResponderUser =
        this?.let {
          Incident.IncidentResponder.ResponderUser(
            id = it.id,
            summary = it.summary
          )
        } ?: Incident.IncidentResponder.ResponderUser(
          id = TextDecoder.decode("jZCqP"),
          summary = null
        )
    }

    class ResponderIncidentMapper : Mapper<ReferenceDto?, Incident.IncidentResponder.ResponderIncident> {
      override fun map(dto: ReferenceDto?): Incident.IncidentResponder.ResponderIncident =
        dto.toResponderIncident()

      /**
       * Same shape as ResponderUserMapper, but the null case uses a different decoded id.
       */
      fun ReferenceDto?.toResponderIncident(): Incident.IncidentResponder.ResponderIncident =
        this?.let {
          Incident.IncidentResponder.ResponderIncident(
            id = it.id,
            summary = it.summary
          )
        } ?: Incident.IncidentResponder.ResponderIncident(
          id = TextDecoder.decode("jZCjb"),
          summary = null
        )
    }

    class RequesterSummaryMapper : Mapper<ReferenceDto?, String> {
      override fun map(dto: ReferenceDto?): String =
        dto.toRequesterSummary()

      /**
       * The requester is reduced to its summary, and its id is dropped. A null requester and a
       * requester with a null summary both give the same decoded string.
       */
      fun ReferenceDto?.toRequesterSummary(): String =
        this?.summary
          ?: TextDecoder.decode("jZCcc")
    }
  }

  class IncidentStatusMapper : Mapper<IncidentDto.IncidentStatus?, Incident.IncidentStatus> {
    override fun map(dto: IncidentDto.IncidentStatus?): Incident.IncidentStatus =
      dto.toIncidentStatus()

    /**
     * Only TRIGGERED, ACKNOWLEDGED and RESOLVED have counterparts. Null or any other constant
     * becomes Unknown.
     */
    fun IncidentDto.IncidentStatus?.toIncidentStatus(): Incident.IncidentStatus =
      when (this) {
        IncidentDto.IncidentStatus.TRIGGERED ->
          Incident.IncidentStatus.Triggered
        IncidentDto.IncidentStatus.ACKNOWLEDGED ->
          Incident.IncidentStatus.Acknowledged
        IncidentDto.IncidentStatus.RESOLVED ->
          Incident.IncidentStatus.Resolved
        else ->
          Incident.IncidentStatus.Unknown
      }
  }

  class PriorityMapper : Mapper<IncidentDto.PriorityDto, Incident.Priority> {
    override fun map(dto: IncidentDto.PriorityDto): Incident.Priority =
      dto.toPriority()

    /**
     * name is copied. A null order becomes 0L, and a null color or description each get their own
     * decoded fallback. For example, order null and color red give order 0, color red.
     */
    fun IncidentDto.PriorityDto.toPriority(): Incident.Priority =
      Incident.Priority(
        name = name,
        order = order
          ?: 0L,
        color = color
          ?: TextDecoder.decode("jZCZZ"),
        description = description
          ?: TextDecoder.decode("jZCZR")
      )

    companion object
  }

  class PrivilegeMapper : Mapper<IncidentDto.PrivilegeDto, Incident.Privilege> {
    override fun map(dto: IncidentDto.PrivilegeDto): Incident.Privilege =
      dto.toPrivilege()

    /**
     * A null permission set becomes an empty set, so callers can always iterate it.
     */
    fun IncidentDto.PrivilegeDto.toPrivilege(): Incident.Privilege =
      Incident.Privilege(
        permissions = permissions
          ?: setOf()
      )
  }

  class ServiceReferenceMapper : Mapper<ReferenceDto, Incident.ServiceReference> {
    override fun map(dto: ReferenceDto): Incident.ServiceReference =
      dto.toServiceReference()

    /**
     * It is used only for a non-null service. A null summary falls back to a decoded string, while
     * the id is copied.
     */
    fun ReferenceDto.toServiceReference(): Incident.ServiceReference =
      Incident.ServiceReference(
        serviceId = id,
        serviceSummary = summary
          ?: TextDecoder.decode("jZCcZ")
      )
  }

  /**
   * Unlike most mappers here, this one has no fallback. A null reference or a null summary both
   * yield null, so Incident.lastStatusChangeBy can be null.
   */
  class ReferenceSummaryMapper : Mapper<ReferenceDto?, String?> {
    override fun map(dto: ReferenceDto?): String? =
      dto.toReferenceSummary()

    fun ReferenceDto?.toReferenceSummary(): String? =
      this?.summary
  }

  class SubscriberRequestMapper : Mapper<IncidentDto.SubscriberRequestDto, Incident.SubscriberRequest> {
    override fun map(dto: IncidentDto.SubscriberRequestDto): Incident.SubscriberRequest =
      dto.toSubscriberRequest()

    /**
     * The subscriber and the request channel are each optional, and each is mapped only when
     * present. Either or both may end up null in the result.
     */
    fun IncidentDto.SubscriberRequestDto.toSubscriberRequest(): Incident.SubscriberRequest {
      val subscriberReferenceMapper = SubscriberReferenceMapper()
      val requestChannelMapper = RequestChannelMapper()
      return Incident.SubscriberRequest(
        subscriberReference = subscriber?.let { subscriberReferenceMapper.map(it) },
        requestChannel = requestChannel?.let { requestChannelMapper.map(it) }
      )
    }

    class SubscriberReferenceMapper : Mapper<ReferenceDto, Incident.SubscriberRequest.SubscriberReference> {
      override fun map(dto: ReferenceDto): Incident.SubscriberRequest.SubscriberReference =
        dto.toSubscriberReference()

      /**
       * Copies id and summary one to one, and it is applied only to a non-null subscriber
       * reference.
       */
      fun ReferenceDto.toSubscriberReference(): Incident.SubscriberRequest.SubscriberReference =
        Incident.SubscriberRequest.SubscriberReference(
          id = id,
          summary = summary
        )
    }

    class RequestChannelMapper : Mapper<ReferenceDto, Incident.SubscriberRequest.RequestChannel> {
      override fun map(dto: ReferenceDto): Incident.SubscriberRequest.RequestChannel =
        dto.toRequestChannel()

      /**
       * Copies id and summary one to one, and it is applied only to a non-null request channel.
       */
      fun ReferenceDto.toRequestChannel(): Incident.SubscriberRequest.RequestChannel =
        Incident.SubscriberRequest.RequestChannel(
          id = id,
          summary = summary
        )
    }
  }

  class TeamIdMapper : Mapper<ReferenceDto, String> {
    override fun map(dto: ReferenceDto): String =
      dto.toTeamId()

    /**
     * Each team reference is reduced to its id, and the summary is discarded.
     */
    fun ReferenceDto.toTeamId(): String =
      id
  }

  class UrgencyMapper : Mapper<IncidentDto.Urgency?, Incident.Urgency> {
    override fun map(dto: IncidentDto.Urgency?): Incident.Urgency =
      dto.toUrgency()

    /**
     * HIGH and LOW map directly. Null or any other constant gives Unknown.
     */
    fun IncidentDto.Urgency?.toUrgency(): Incident.Urgency =
      when (this) {
        IncidentDto.Urgency.HIGH ->
          Incident.Urgency.High
        IncidentDto.Urgency.LOW ->
          Incident.Urgency.Low
        else ->
          Incident.Urgency.Unknown
      }
  }
}

/*
 * Defines every action that can be offered on an incident as a sealed hierarchy of singleton
 * objects, plus AlertAction, which carries a contact, and a companion factory that picks actions
 * and turns them into ActionPayload view items. availableActions and allActions each combine the
 * incident's resolved state, the user's responder state, a permission check and feature flags into
 * an ordered list, and toItem then maps each action to a view id, optional icon and label. The
 * summary field is shared state: allActions writes the service webhook's summary into the single
 * EditSummary object and toItem reads it back, so the label reflects the most recent allActions
 * call. The other converters build payloads from webhooks, name pairs and webhook actions.
 */
package app.incident.actions3

import app.R
import app.contacts2.ContactInfo
import app.factory3.RuleChecker
import app.identifier.IncidentKeys
import app.mapper.NamePair
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.ApiHelper
import app.util.PermissionChecks
import app.util.ResponderLookup
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.resources.Webhook
import com.evmelin.api.v2.resources.incidents.Alert
import com.evmelin.api.v2.resources.incidents.WebhookAction
import ui.messages.Message

/**
 * Represents an action that can be performed against an incident.
 */
sealed class IncidentAction2 {

    /**
     * Some actions need access to the summary text, e.g. [EditSummary] and [ClearSummary].
     */
    var summary: String? = null

    /**
     * Every singleton action follows this pattern: equals accepts the same instance or any
     * instance of its own type, hashCode returns a fixed constant, and toString returns a string
     * produced by TextDecoder. Because each object has only one instance, the factory code below
     * can compare actions with === and still agree with equals.
     */
    object Acknowledge : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Acknowledge
        override fun hashCode(): Int = 2096778698
        override fun toString(): String = TextDecoder.decode("jH7hU")
    }

    object Reassign : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Reassign
        override fun hashCode(): Int = -836217801
        override fun toString(): String = TextDecoder.decode("jH7jJ")
    }

    object Snooze : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Snooze
        override fun hashCode(): Int = -1153865977
        override fun toString(): String = TextDecoder.decode("jH7jS")
    }

    object Escalate : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Escalate
        override fun hashCode(): Int = 604496817
        override fun toString(): String = TextDecoder.decode("jH7jY")
    }

    object SetPriority : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is SetPriority
        override fun hashCode(): Int = -1383156253
        override fun toString(): String = TextDecoder.decode("jH7qj")
    }

    object Merge : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Merge
        override fun hashCode(): Int = -118716509
        override fun toString(): String = TextDecoder.decode("jH7jN")
    }

    object Annotate : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Annotate
        override fun hashCode(): Int = 10218980
        override fun toString(): String = TextDecoder.decode("jH77")
    }

    object Retry : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Retry
        override fun hashCode(): Int = -999366028
        override fun toString(): String = TextDecoder.decode("jH7qL")
    }

    object AddNote : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is AddNote
        override fun hashCode(): Int = 1271701656
        override fun toString(): String = TextDecoder.decode("jH7jC")
    }

    object ChangePriority : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is ChangePriority
        override fun hashCode(): Int = -940957424
        override fun toString(): String = TextDecoder.decode("jH7cF")
    }

    object Mute : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Mute
        override fun hashCode(): Int = -628780436
        override fun toString(): String = TextDecoder.decode("jH7jP")
    }

    object SetLowUrgency : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is SetLowUrgency
        override fun hashCode(): Int = 442247583
        override fun toString(): String = TextDecoder.decode("jH7jZ")
    }

    object SetHighUrgency : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is SetHighUrgency
        override fun hashCode(): Int = 1399743415
        override fun toString(): String = TextDecoder.decode("jH7hV")
    }

    object ChangeEscalationPolicy : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is ChangeEscalationPolicy
        override fun hashCode(): Int = 357302900
        override fun toString(): String = TextDecoder.decode("jH7he")
    }

    object Reject : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Reject
        override fun hashCode(): Int = 197790413
        override fun toString(): String = TextDecoder.decode("jH7jF")
    }

    object DeclineResponse : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is DeclineResponse
        override fun hashCode(): Int = -439383467
        override fun toString(): String = TextDecoder.decode("jH7hh")
    }

    object Join : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Join
        override fun hashCode(): Int = 1688635670
        override fun toString(): String = TextDecoder.decode("jH7hQ")
    }

    object EditSummary : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is EditSummary
        override fun hashCode(): Int = -1371436221
        override fun toString(): String = TextDecoder.decode("jH7hs")
    }

    object ClearSummary : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is ClearSummary
        override fun hashCode(): Int = 604754208
        override fun toString(): String = TextDecoder.decode("jH7jB")
    }

    object Forward : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Forward
        override fun hashCode(): Int = 1958432036
        override fun toString(): String = TextDecoder.decode("jH7h7")
    }

    object Reopen : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Reopen
        override fun hashCode(): Int = 629929393
        override fun toString(): String = TextDecoder.decode("jH7c1")
    }

    object ViewDetails : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is ViewDetails
        override fun hashCode(): Int = -1444347542
        override fun toString(): String = TextDecoder.decode("jH7j3")
    }

    object Assign : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Assign
        override fun hashCode(): Int = 1639049857
        override fun toString(): String = TextDecoder.decode("jH7Y")
    }

    object Tag2 : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Tag2
        override fun hashCode(): Int = -1561159917
        override fun toString(): String = TextDecoder.decode("jH7c6")
    }

    object Share : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Share
        override fun hashCode(): Int = -1838087597
        override fun toString(): String = TextDecoder.decode("jH7hT")
    }

    object Call2 : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Call2
        override fun hashCode(): Int = -1672337752
        override fun toString(): String = TextDecoder.decode("jH7hN")
    }

    object Subscribe : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Subscribe
        override fun hashCode(): Int = 1762555208
        override fun toString(): String = TextDecoder.decode("jH7jU")
    }

    object Unacknowledge : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Unacknowledge
        override fun hashCode(): Int = 1011284801
        override fun toString(): String = TextDecoder.decode("jH7hq")
    }

    object Unsubscribe : IncidentAction2() {
        override fun equals(other: Any?): Boolean = this === other || other is Unsubscribe
        override fun hashCode(): Int = 1339865935
        override fun toString(): String = TextDecoder.decode("jH7hZ")
    }

    /** Action that carries a contact and is presented as a call item. */
    class AlertAction(val alert: ContactInfo) : IncidentAction2() {
        /**
         * Unlike the singletons, equality here depends on the wrapped contact, so two AlertAction
         * instances built from equal ContactInfo values compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlertAction) return false
            return alert == other.alert
        }

        override fun hashCode(): Int {
            // Delegates to the contact's hash so that it stays consistent with equals above.
            return alert.hashCode()
        }

        override fun toString(): String {
            // Builds the text by placing the contact's own toString between two decoded fragments.
            return TextDecoder.decode("jH7Z") + alert + TextDecoder.decode("jH7R")
        }

    }

    /**
     * Holds the factory and conversion functions, so callers reach them through IncidentAction2
     * itself, for example IncidentAction2.availableActions(...).
     */
    @Suppress("unused")
    companion object ActionFactory {
        /**
         * @param incidentLegacy the incident associated with the actions
         * @param currentUser the user triggering the actions
         * @param features information regarding the active account
         * @return the list of actions available for the user, never `null`
         */
        fun availableActions(
            incidentLegacy: IncidentLegacy,
            currentUser: User,
            features: FeatureFlags,
        ): List<IncidentAction2> {
            // Actions are appended in the order the checks run, and that order is the order
            // callers receive.
            val actions: MutableList<IncidentAction2> = ArrayList()
            val mayAccessIncident =
                PermissionChecks.canAccessIncident(currentUser, incidentLegacy, features)
            // True when the incident is an Alert; most actions below are withheld for alerts.
            val alert = incidentLegacy is Alert
            if (!incidentLegacy.isResolved) {
                val responderState =
                    ResponderLookup.getResponderState(incidentLegacy, currentUser.id)
                // Any state other than UNKNOWN counts as a responder, which lets a responder
                // without general access still reach the block below.
                val isResponder = responderState != ResponderState.UNKNOWN
                val canMerge = features.hasFeature(Feature.MERGE)

                // Users with neither incident access nor a responder state get no actions on an
                // unresolved incident, so the result is an empty list.
                if (mayAccessIncident || isResponder) {
                    // Responder actions need three things: the user holds no assignment, the MERGE
                    // flag is on, and the responder request was not cancelled.
                    if (!ApiHelper.hasAssignment(incidentLegacy,
                            currentUser) && canMerge && responderState !== ResponderState.CANCELLED
                    ) {
                        // Example: a PENDING responder with no assignment and MERGE enabled gets
                        // Acknowledge and Retry; a JOINED one gets Escalate only with access on a
                        // non-alert; any other state adds nothing here.
                        when (responderState) {
                            ResponderState.PENDING -> {
                                actions.addAll(listOf(
                                    Acknowledge,
                                    Retry))
                            }
                            ResponderState.JOINED -> {
                                if (mayAccessIncident && !alert) {
                                    actions.add(Escalate)
                                }
                            }
                            ResponderState.DECLINED -> {
                                actions.add(Reject)
                            }
                            else -> {
                            }
                        }
                    }
                    if (!alert) {
                        // Only checked for non-alert incidents; the result picks exactly one of
                        // the two actions on the next line.
                        val acked = ApiHelper.isAcknowledgedByUser(incidentLegacy, currentUser)
                        // A user who already acknowledged is offered Call2; otherwise Snooze is
                        // offered in its place.
                        actions.add(if (acked) Call2 else Snooze)
                    }
                    // ViewDetails is added when the VIEW_DETAILS flag is absent, not when it is
                    // present.
                    if (!features.hasFeature(Feature.VIEW_DETAILS)) {
                        actions.add(ViewDetails)
                    }
                }
            } else {
                // On a resolved incident the only possible action is Escalate, and it needs access
                // on a non-alert incident; otherwise the list stays empty.
                if (mayAccessIncident && !alert) {
                    actions.add(Escalate)
                }
            }
            return actions
        }

        /**
         * @param incidentLegacy This is used to enable/disable the relevant menu options.
         * @return the list of applicable actions for the Incident. May return an empty list.
         */
        fun allActions(
            incidentLegacy: IncidentLegacy,
            currentUser: User,
            features: FeatureFlags,
            alert: ContactInfo?,
            ruleChecker: RuleChecker,
        ): List<IncidentAction2> {
            // Each check below appends independently, so the list order follows the order of these
            // blocks.
            val actions: MutableList<IncidentAction2> = ArrayList()
            // Starts true and is cleared only by the JOINED branch further down, which keeps
            // Escalate out of a list that already holds Join.
            var escalate = true
            val access = PermissionChecks.canAccessIncident(currentUser, incidentLegacy, features)
            // True for Alert incidents, which lose nearly every action below except AlertAction
            // and the responder actions.
            val alertContact = incidentLegacy is Alert

            // Annotate, Assign and AddNote each need access on a non-alert incident plus their own
            // feature check.
            if (!alertContact && access && features.canAnnotate()) {
                actions.add(Annotate)
            }
            if (!alertContact && access) {
                if (features.canAssign()) {
                    actions.add(Assign)
                }
                if (features.canAddNote()) {
                    actions.add(AddNote)
                }
                // Reopen appears only for resolved incidents, and only when the rule checker
                // approves the RESOLVED key.
                if (incidentLegacy.isResolved && ruleChecker.check(IncidentKeys.RESOLVED)) {
                    actions.add(Reopen)
                }
                // Example: a priority named "P1" yields ChangePriority, while a missing priority
                // or a blank name such as "  " yields SetPriority; nothing is added when the
                // PRIORITY flag is on.
                if (features.canChangePriority() && !features.hasFeature(Feature.PRIORITY)) {
                    val name: String? = incidentLegacy.priority?.name
                    val priorityAction = if (name.isNullOrBlank()) {
                        SetPriority
                    } else {
                        ChangePriority
                    }
                    actions.add(priorityAction)
                }
            }
            // Added whenever a contact is passed, regardless of access or incident type.
            if (alert != null) {
                actions.add(AlertAction(alert))
            }
            if (!alertContact && access) {
                actions.add(Mute)
            }
            if (!alertContact && access && features.canTag()) {
                actions.add(Tag2)
            }
            // All remaining actions up to the subscriber block apply only to unresolved incidents.
            if (!incidentLegacy.isResolved) {
                if (!alertContact && access && features.canChangeUrgency() && incidentLegacy.urgency != null) {
                    // Offers the opposite of the current urgency: HIGH yields SetLowUrgency, and
                    // any other non-null urgency yields SetHighUrgency; a null urgency adds
                    // neither.
                    if (incidentLegacy.urgency === Urgency.HIGH) {
                        actions.add(SetLowUrgency)
                    } else {
                        actions.add(SetHighUrgency)
                    }
                }
                if (!alertContact && access && features.hasFeature(Feature.MERGE)) {
                    actions.add(Merge)
                }
                // Escalation policy can only be changed when the incident has one
                if (!alertContact && incidentLegacy.escalationPolicy != null && incidentLegacy.urgency !== Urgency.LOW && access) {
                    // The enclosing check passes only when an escalation policy exists and the
                    // urgency is not LOW, so a null urgency still passes; the account permission
                    // is checked last.
                    if (features.canChangeEscalationPolicy()) {
                        actions.add(ChangeEscalationPolicy)
                    }
                }
                // Looked up again here rather than shared with availableActions, so each factory
                // method reads the current responder state independently.
                val responderState =
                    ResponderLookup.getResponderState(incidentLegacy, currentUser.id)
                // Responder actions are skipped for UNKNOWN and CANCELLED states and for users who
                // already hold an assignment.
                if (responderState !== ResponderState.UNKNOWN && responderState !== ResponderState.CANCELLED && !ApiHelper.hasAssignment(
                        incidentLegacy,
                        currentUser)
                ) {
                    when (responderState) {
                        ResponderState.PENDING -> {
                            actions.add(Reassign)
                        }
                        ResponderState.JOINED -> {
                            // Clearing the flag here is what suppresses the Escalate action added
                            // in the access block below.
                            escalate = false
                            actions.add(Join)
                            // As in availableActions, ViewDetails is added when the VIEW_DETAILS
                            // flag is absent.
                            if (access && !features.hasFeature(Feature.VIEW_DETAILS)) {
                                actions.add(ViewDetails)
                            }
                        }
                        ResponderState.DECLINED -> {
                            actions.add(DeclineResponse)
                        }
                        else -> {
                        }
                    }
                }
                // Call2 requires that this user acknowledged the incident, not just that someone
                // did.
                if (!alertContact && access && ApiHelper.isAcknowledgedByUser(
                        incidentLegacy,
                        currentUser)
                ) {
                    actions.add(Call2)
                }
                // Unacknowledge needs the incident to be acknowledged, the UNACKNOWLEDGE flag to
                // be absent, and the user to hold an assignment.
                if (!alertContact && incidentLegacy.isAcknowledged && !features.hasFeature(
                        Feature.UNACKNOWLEDGE) && ApiHelper.hasAssignment(incidentLegacy, currentUser)
                ) {
                    actions.add(Unacknowledge)
                }
                // Forward and Escalate are added last among the unresolved actions and both need
                // access; Escalate also depends on the flag cleared by the JOINED branch.
                if (access) {
                    if (!alertContact && !features.hasFeature(Feature.FORWARD)) {
                        actions.add(Forward)
                    }
                    if (!alertContact && escalate) {
                        actions.add(Escalate)
                    }
                }
            }
            // Runs for resolved and unresolved incidents alike when the SUBSCRIBERS flag is on.
            if (!alertContact && features.hasFeature(Feature.SUBSCRIBERS)) {
                val subscriberRequests: List<SubscriberRequest>? =
                    incidentLegacy.subscriberRequests
                // Exactly one of the two actions is added: Unsubscribe when any request names the
                // current user, and Subscribe when the list is null, empty or has no match.
                if (subscriberRequests != null && subscriberRequests.any { sr -> sr.hasUser(currentUser.id) }
                ) {
                    actions.add(Unsubscribe)
                } else {
                    actions.add(Subscribe)
                }
            }
            // The summary action needs a service webhook, a non-alert incident, a user who is not
            // read-only, and the edit-summary feature.
            val webhook: Resource? = ApiHelper.findServiceWebhook(incidentLegacy)
            if (webhook != null && !alertContact && !currentUser.isReadOnly && features.canEditSummary()) {
                // EditSummary is a single shared object, so assigning its summary here changes
                // what every later toItem(EditSummary) call shows until the next assignment.
                val editSummary = EditSummary
                editSummary.summary = webhook.summary
                actions.add(editSummary)
            }
            return actions
        }

        /**
         * @param webhooks the webhooks to be presented
         * @return the webhook items, at most three
         */
        fun toWebhookItems(webhooks: List<Webhook>): List<ActionPayload> {
            // Builds at most one item per available icon id, keeping the order of the input list.
            val items: MutableList<ActionPayload> = ArrayList()
            val count = webhooks.size
            // The three view ids used both as item ids and as the limit on how many webhooks are
            // shown.
            val icons = intArrayOf(
                R.id.custom_action_1, R.id.custom_action_2, R.id.custom_action_3
            )
            // Example: five webhooks yield three items using the first three webhooks; an empty
            // list yields an empty result.
            for (i in 0 until kotlin.math.min(count, icons.size)) {
                val webhook = webhooks[i]
                val icon = icons[i]
                val text = Message.RawText(webhook.name)
                // Each payload carries the view id in the first slot and the webhook itself in the
                // third slot, with the webhook name as raw text.
                val payload = ActionPayload(icon, null, webhook, null,
                    text, null)
                items.add(payload)
            }
            return items
        }

        /**
         * @param action the action to be presented
         * @return the view item referenced by the action or `null` if there is no valid reference
         */
        fun toItem(action: IncidentAction2): ActionPayload? {
            // Compares by identity against the singletons and by type for AlertAction;
            // Acknowledge, Snooze, Retry and Reject match no branch and fall through to null.
            if (action === Reassign) {
                return ActionPayload(
                    R.id.action_reassign, null, null, null,
                    Message.ResourceText(R.string.feature_incident_action_reassign), null)
            } else if (action === IncidentAction2.Escalate) {
                return ActionPayload(
                    R.id.action_escalate, R.drawable.ic_escalate, null, null,
                    Message.ResourceText(R.string.feature_incident_action_escalate), null)
            } else if (action === SetPriority) {
                return ActionPayload(
                    R.id.action_set_priority, R.drawable.ic_set_priority, null, null,
                    Message.ResourceText(R.string.feature_incident_action_setPriority), null)
            } else if (action === Merge) {
                return ActionPayload(
                    R.id.action_merge, R.drawable.ic_merge, null, null,
                    Message.ResourceText(R.string.feature_incident_action_merge), null)
            } else if (action === AddNote) {
                return ActionPayload(
                    R.id.action_add_note, R.drawable.ic_add_note, null, null,
                    Message.ResourceText(R.string.feature_incident_action_addNote), null)
            } else if (action === ChangePriority) {
                // Reuses SetPriority's view id and icon, and only the label differs, so both
                // variants reach the same handler.
                return ActionPayload(
                    R.id.action_set_priority, R.drawable.ic_set_priority, null, null,
                    Message.ResourceText(R.string.feature_incident_action_changePriority), null)
            } else if (action === Mute) {
                return ActionPayload(
                    R.id.action_mute, null, null, null,
                    Message.ResourceText(R.string.feature_incident_action_mute), null)
            } else if (action === Tag2) {
                return ActionPayload(
                    R.id.action_tag_incident, R.drawable.ic_tag_incident, null, null,
                    Message.ResourceText(R.string.feature_incident_action_tagIncident), null)
            } else if (action === SetLowUrgency) {
                return ActionPayload(
                    R.id.action_low_urgency, R.drawable.ic_urgency, null, null,
                    Message.ResourceText(R.string.feature_incident_action_setLowUrgency), null)
            } else if (action === SetHighUrgency) {
                return ActionPayload(
                    R.id.action_low_urgency, R.drawable.ic_urgency, null, null,
                    Message.ResourceText(R.string.feature_incident_action_setHighUrgency), null)
            } else if (action === ChangeEscalationPolicy) {
                return ActionPayload(
                    R.id.action_escalation_policies, R.drawable.ic_escalation_policy, null, null,
                    Message.ResourceText(R.string.feature_incident_action_changeEscalationPolicies), null)
            } else if (action === DeclineResponse) {
                return ActionPayload(
                    R.id.action_decline_response, null, null, null,
                    Message.ResourceText(R.string.feature_incident_action_declineResponderRequest), null)
            } else if (action === Join) {
                return ActionPayload(
                    R.id.action_join, null, null, null,
                    Message.ResourceText(R.string.feature_incident_action_join), null)
            } else if (action === EditSummary) {
                // The summary written by allActions becomes the label's format argument; when none
                // was set, a decoded fallback string is used instead.
                return ActionPayload(
                    R.id.action_edit_summary, null, null, null,
                    Message.ResourceText(R.string.feature_incident_action_editSummary,
                        action.summary
                            ?: TextDecoder.decode("jH7h2")), null)
            } else if (action === ClearSummary) {
                // With a summary set, the edit-summary label is shown with it as argument; with
                // none, the plain clear-summary label is used.
                return ActionPayload(
                    R.id.action_clear_summary, null, null, null,
                    action.summary?.let {
                        Message.ResourceText(R.string.feature_incident_action_editSummary, it)
                    } ?: Message.ResourceText(R.string.feature_incident_action_clearSummary), null)
            } else if (action is AlertAction) {
                // Passes the AlertAction itself as the last slot, so the handler can read the
                // contact it carries.
                return ActionPayload(R.id.action_call, R.drawable.ic_call, null, null,
                    Message.ResourceText(R.string.feature_incident_action_callOnCallNumber), action)
            } else if (action === Forward) {
                return ActionPayload(
                    R.id.action_forward, R.drawable.ic_forward, null, null,
                    Message.ResourceText(R.string.feature_incident_action_forward), null)
            } else if (action === Reopen) {
                return ActionPayload(
                    R.id.action_reopen, R.drawable.ic_reopen, null, null,
                    Message.ResourceText(R.string.feature_incident_action_reopen), null)
            } else if (action === ViewDetails) {
                return ActionPayload(
                    R.id.action_view_details, null, null, null,
                    Message.ResourceText(R.string.feature_incident_action_viewDetails), null)
            } else if (action === Assign) {
                return ActionPayload(
                    R.id.action_assign, R.drawable.ic_assign, null, null,
                    Message.ResourceText(R.string.feature_incident_action_assign), null)
            } else if (action === Annotate) {
                return ActionPayload(
                    R.id.action_annotate, R.drawable.ic_annotate, null, null,
                    Message.ResourceText(R.string.feature_incident_action_annotate), null)
            } else if (action === Share) {
                return ActionPayload(
                    R.id.action_share_incident, R.drawable.ic_share_incident, null, null,
                    Message.ResourceText(R.string.shareIncident), null)
            } else if (action === Call2) {
                // Call2 uses its own view id and phone icon, separate from the contact call item
                // built for AlertAction.
                return ActionPayload(
                    R.id.action_call2, R.drawable.ic_phone, null, null,
                    Message.ResourceText(R.string.call), null)
            } else if (action === Subscribe) {
                return ActionPayload(
                    R.id.action_subscribe, null, null, null,
                    Message.ResourceText(R.string.subscribe), null)
            } else if (action === Unacknowledge) {
                return ActionPayload(
                    R.id.action_unacknowledge, null, null, null,
                    Message.ResourceText(R.string.unacknowledge), null)
            } else if (action === Unsubscribe) {
                return ActionPayload(
                    R.id.action_unsubscribe, null, null, null,
                    Message.ResourceText(R.string.unsubscribe), null)
            } else {
                // Callers must handle null for any action without a mapping above.
                return null
            }
        }

        /**
         * @param items the note items
         */
        fun toNoteItems(items: List<NamePair>): List<ActionPayload> {
            // Each pair becomes one item that uses the clear-summary id. The display name is placed
            // in the text and the id is passed in the fourth slot.
            val actions: MutableList<ActionPayload> = ArrayList(items.size)
            // Input order is kept and an empty list gives an empty result; every item shares the
            // same view id and differs only by the id and display name it carries.
            for (item in items) {
                actions.add(ActionPayload(R.id.action_clear_summary,
                    null,
                    null,
                    item.id,
                    Message.ResourceText(R.string.feature_incident_action_editSummary,
                        item.displayName),
                    null))
            }
            return actions
        }

        /**
         * Translates any actions configured for the alert.
         * @param actions the webhook actions associated with the alert
         * @return the list of items corresponding to the actions
         */
        fun toWebhookActionItems(actions: List<WebhookAction>): List<ActionPayload> {
            // Sized to the input, since each webhook action yields exactly one payload.
            val result: MutableList<ActionPayload> = ArrayList(actions.size)
            for (action in actions) {
                // The view id slot is 0 and the action's executeUrl goes in the fourth slot; the
                // action's name is shown as raw text rather than a resource string.
                result.add(ActionPayload(0,
                    null,
                    null,
                    action.executeUrl,
                    Message.RawText(action.name),
                    null))
            }
            // Returns the payloads in input order; an empty input yields an empty list.
            return result
        }
    }
}

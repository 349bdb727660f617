/*
 * Finds the current user's entry in an incident's responder list by matching responder ids. From
 * that entry it derives the responder state, the requester summary, and whether the user responds
 * without an assignment. hasResponders guards the lookups, so an absent or empty list yields
 * UNKNOWN, the default value or false. findResponder on its own also returns null for a null list.
 */
package app.util;

import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.incidents.Assignment;
import com.evmelin.api.v2.resources.IncidentResponder;
import com.evmelin.api.v2.resources.ResponderState;

import java.util.List;

/**
 * This class is responsible for abstracting the lookup logic for incidents responders
 */
public abstract class ResponderLookup {

    public static ResponderState getResponderState(IncidentLegacy incident, String currentResponderId) {
        // A missing list and a user who is not in it both map to UNKNOWN, so callers cannot tell
        // these cases apart.
        if (!hasResponders(incident)) {
            return ResponderState.UNKNOWN;
        }

        IncidentResponder responder = findResponder(incident, currentResponderId);
        return responder != null ? responder.getState() : ResponderState.UNKNOWN;
    }

    public static IncidentResponder findResponder(IncidentLegacy incident, String currentResponderId) {
        List<IncidentResponder> incidentResponders = incident.getIncidentsResponders();

        if (incidentResponders != null) {
            for (IncidentResponder responder : incidentResponders) {
                // equals is called on currentResponderId, so a null id throws, while a responder
                // whose id is null simply does not match. The first match in list order is
                // returned.
                if (currentResponderId.equals(responder.getResponder().getId())) {
                    return responder;
                }
            }
        }
        return null;
    }

    public static String getRequesterSummary(IncidentLegacy incident, String currentResponderId, String defaultValue) {
        // Falls back to defaultValue when there are no responders, when the user is not among
        // them, or when the user's entry has no requester.
        if (hasResponders(incident)) {
            IncidentResponder responder = findResponder(incident, currentResponderId);
            if (responder != null && responder.getRequester() != null) {
                return responder.getRequester().getSummary();
            }
        }

        return defaultValue;
    }

    public static boolean hasResponders(IncidentLegacy incident) {
        return incident.getIncidentsResponders() != null && !incident.getIncidentsResponders().isEmpty();
    }

    public static boolean isResponder(IncidentLegacy incident, String userId) {
        return hasResponders(incident)
                && findResponder(incident, userId) != null;
    }

    /**
     * True when the user responds to the incident without being assigned to it.
     */
    public static boolean isResponderOnly(IncidentLegacy incident, String userId) {
        if (!isResponder(incident, userId)) {
            return false;
        }
        // A null assignment list counts as not assigned. Assignments without an assignee are
        // skipped, and any assignment whose assignee id equals userId makes the result false.
        if (incident.getAssignments() == null) {
            return true;
        }
        for (Assignment assignment : incident.getAssignments()) {
            if (assignment.getAssignee() != null && userId.equals(assignment.getAssignee().getId())) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Holds one incident record as fields filled in through the nested Builder, which extends
 * Resource.Builder so the common resource fields are set by super(builder). A caller chains
 * Builder setters and calls build(), and the protected constructor copies each builder field once.
 * After that, among the fields declared here, only urgency, incident responders and subscriber
 * requests can change, through their setters. Getters return the stored values, and several list
 * getters put an empty list in place of null. The is* checks compare the status string with
 * decoded text. buildAlert ties an Alert to an incident, and AlertCounts carries three alert
 * totals.
 */
package com.evmelin.api.v2.resources;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.incidents.Acknowledgement;
import com.evmelin.api.v2.resources.incidents.Alert;
import com.evmelin.api.v2.resources.incidents.Assignment;
import com.evmelin.api.v2.resources.incidents.IncidentAction;
import com.evmelin.api.v2.resources.incidents.LastStatusChangeBy;
import com.evmelin.api.v2.resources.incidents.Priority;
import com.evmelin.api.v2.resources.incidents.UserFeedback;
import com.evmelin.api.v2.resources.incidents.WebhookAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import app.strings.TextDecoder;

/**
 * IncidentLegacy Resource
 */
@Deprecated
public class IncidentLegacy extends Resource {
    /**
     * Status values are decoded from TextDecoder once, when the class loads, and are public so
     * callers can compare them with getStatus() or pass them to Builder.setStatus. isAcknowledged,
     * isResolved and isTriggered decode strings of their own and do not read these constants, so
     * changing a constant here leaves those checks as they are.
     */
    public static final String STATUS_ACKNOWLEDGED = TextDecoder.decode("jQZjM");
    public static final String STATUS_RESOLVED = TextDecoder.decode("jQZjI");
    public static final String STATUS_TRIGGERED = TextDecoder.decode("jQZjp");

    private final String incidentNumber;
    private final UserFeedback userFeedback;
    private final String groupingClassification;
    private final DateTime createdAt;
    private final String incidentKey;
    private final String status;
    private final List<IncidentAction> pendingActions;
    private final Resource service;
    private final String integrationName;
    private final List<Assignment> assignments;
    private final List<Acknowledgement> acknowledgements;
    private final Resource firstTriggerLogEntry;
    private final Resource escalationPolicy;
    private final Integer escalationLevel;
    private final List<Resource> teams;
    /**
     * Kept as the raw string and not final: getUrgency parses it on every call, and setUrgency can
     * overwrite it after build().
     */
    private String urgency;
    private final Map<String, String> metadata;
    /**
     * Not final, so setIncidentsResponders can replace it after the object is built.
     */
    private List<IncidentResponder> incidentsResponders;
    private final Privilege privilege;
    /**
     * Not final, so setSubscriberRequests can replace it after construction.
     */
    private List<SubscriberRequest> subscriberRequests;
    private final AlertCounts alertCounts;
    private final List<Resource> impactedServices;
    private final BasicAlertGrouping basicAlertGrouping;
    private final AlertGrouping alertGrouping;
    private final String title;
    private final List<ExternalReference> externalReferences;
    private final IncidentBody body;
    private final Priority priority;
    /**
     * Primitive, so it is false whenever the builder never calls setMergeable.
     */
    private final boolean isMergeable;
    private final String assignedVia;
    private final List<ConferenceBridge> conferenceBridges;

    /**
     * Gson reads and writes this field under the JSON key automation_actions rather than under the
     * field's own name.
     */
    @SerializedName("automation_actions")
    private final List<WebhookAction> webhookActions;

    private final LastStatusChangeBy lastStatusChangeBy;
    private final DateTime lastStatusChangeAt;
    private final IncidentType incidentType;
    private final List<CustomField> customFields;

    /**
     * Extending {@link Resource.Builder}, constructs an Incident Legacy
     */
    protected IncidentLegacy(Builder builder) {
        // Runs first so that the Resource part is filled from the same builder. The assignments
        // below copy references only, so the lists and the map are shared with whatever the
        // builder was given, and later changes to those collections show through this object.
        super(builder);
        this.incidentNumber = builder.incidentNumber;
        this.userFeedback = builder.userFeedback;
        this.groupingClassification = builder.groupingClassification;
        this.createdAt = builder.createdAt;
        this.incidentKey = builder.incidentKey;
        this.status = builder.status;
        this.pendingActions = builder.pendingActions;
        this.service = builder.service;
        this.integrationName = builder.integrationName;
        this.assignments = builder.assignments;
        this.acknowledgements = builder.acknowledgements;
        this.firstTriggerLogEntry = builder.firstTriggerLogEntry;
        this.escalationPolicy = builder.escalationPolicy;
        this.escalationLevel = builder.escalationLevel;
        this.teams = builder.teams;
        this.urgency = builder.urgency;
        this.metadata = builder.metadata;
        this.incidentsResponders = builder.incidentsResponders;
        this.privilege = builder.privilege;
        this.subscriberRequests = builder.subscriberRequests;
        this.alertCounts = builder.alertCounts;
        this.impactedServices = builder.impactedServices;
        this.basicAlertGrouping = builder.basicAlertGrouping;
        this.alertGrouping = builder.alertGrouping;
        this.title = builder.title;
        this.externalReferences = builder.externalReferences;
        this.body = builder.body;
        this.priority = builder.priority;
        this.isMergeable = builder.isMergeable;
        this.assignedVia = builder.assignedVia;
        this.conferenceBridges = builder.conferenceBridges;
        this.webhookActions = builder.webhookActions;
        this.lastStatusChangeBy = builder.lastStatusChangeBy;
        this.lastStatusChangeAt = builder.lastStatusChangeAt;
        this.incidentType = builder.incidentType;
        this.customFields = builder.customFields;
    }

    /**
     * Makes a new Alert whose incident is the given legacy incident and whose id, summary, HTML
     * URL and self link are copied from the given alert. Fields not listed here are not carried
     * over. The given alert is read only and is not changed.
     */
    public static Alert buildAlert(final Alert alert, IncidentLegacy legacy) {
        // The cast turns the result of the chained inherited setters back into Alert.Builder, so
        // that build() below produces an Alert.
        final Alert.Builder builder = (Alert.Builder) new Alert.Builder()
                .setIncident(legacy)
                .setId(alert.getId())
                .setSummary(alert.getSummary())
                .setHtmlUrl(alert.getHtmlUrl())
                .setSelf(alert.getSelf());

        return builder.build();
    }

    /**
     * Returns the list of acknowledgements associated to this incident
     */
    public List<Acknowledgement> getAcknowledgements() {
        // If no acknowledgements were set, this returns the shared immutable
        // Collections.EMPTY_LIST, and calling add on it throws UnsupportedOperationException.
        // Otherwise the caller gets the stored list itself, not a copy.
        return acknowledgements == null ? Collections.EMPTY_LIST : acknowledgements;
    }

    public AlertCounts getAlertCounts() {
        return alertCounts;
    }

    public AlertGrouping getAlertGrouping() {
        return alertGrouping;
    }

    /**
     * Returns the assigned via value
     */
    public String getAssignedVia() {
        return assignedVia;
    }

    /**
     * Returns the Assignments if any
     */
    public List<Assignment> getAssignments() {
        // Same null handling as getAcknowledgements: the immutable empty list when unset,
        // otherwise the stored list.
        return assignments == null ? Collections.EMPTY_LIST : assignments;
    }

    public BasicAlertGrouping getBasicAlertGrouping() {
        return basicAlertGrouping;
    }

    public IncidentBody getBody() {
        return body;
    }

    /**
     * Returns the list of {@link ConferenceBridge} associated to the {@link IncidentLegacy}
     */
    public List<ConferenceBridge> getConferenceBridges() {
        // No null substitution here, so this returns null when the builder never set conference
        // bridges.
        return conferenceBridges;
    }

    /**
     * Returns the date the {@link IncidentLegacy} was created
     */
    public DateTime getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns a list of the `CustomFields` objects associated to the incident
     *
     * @return {@link List<CustomField>} the list of CustomFields objects associated to the incident
     */
    public List<CustomField> getCustomFields() {
        // Returns null if setCustomFields was never called.
        return customFields;
    }

    /**
     * Returns the escalation escalationLevel at which this {@link IncidentLegacy} currently is
     */
    public Integer getEscalationLevel() {
        // Boxed Integer, so this is null when no level was set, and unboxing it into an int would
        // throw NullPointerException.
        return escalationLevel;
    }

    public Resource getEscalationPolicy() {
        return escalationPolicy;
    }

    public List<ExternalReference> getExternalReferences() {
        return externalReferences;
    }

    public Resource getFirstTriggerLogEntry() {
        return firstTriggerLogEntry;
    }

    /**
     * Returns the grouping classification.
     */
    public String getGroupingClassification() {
        return groupingClassification;
    }

    public List<Resource> getImpactedServices() {
        return impactedServices;
    }

    /**
     * Returns the incident key
     */
    public String getIncidentKey() {
        return incidentKey;
    }

    /**
     * Returns the incident number
     */
    public String getIncidentNumber() {
        return incidentNumber;
    }

    /**
     * Returns an {@link IncidentType} object
     *
     * @return {@link IncidentType} The IncidentType object of this incident
     */
    public IncidentType getIncidentType() {
        return incidentType;
    }

    public List<IncidentResponder> getIncidentsResponders() {
        // Null becomes the immutable empty list. Once setIncidentsResponders has run, the list
        // passed there is returned.
        return incidentsResponders == null ? Collections.EMPTY_LIST : incidentsResponders;
    }

    /**
     * Returns the integration's name for the {@link IncidentLegacy}
     *
     * @return {@link String} the integration's name for the incident
     */
    public String getIntegrationName() {
        return integrationName;
    }

    public DateTime getLastStatusChangeAt() {
        return lastStatusChangeAt;
    }

    public LastStatusChangeBy getLastStatusChangeBy() {
        return lastStatusChangeBy;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public List<IncidentAction> getPendingActions() {
        // Null becomes the immutable empty list, so callers can iterate without a null check.
        return pendingActions == null ? Collections.EMPTY_LIST : pendingActions;
    }

    public Priority getPriority() {
        return priority;
    }

    public Privilege getPrivilege() {
        return privilege;
    }

    /**
     * Returns the service
     */
    public Resource getService() {
        return service;
    }

    /**
     * Returns the status
     */
    public String getStatus() {
        return status;
    }

    public List<SubscriberRequest> getSubscriberRequests() {
        // When the field is null, each call returns a new mutable ArrayList. Items added to it are
        // not stored and are gone on the next call, so use setSubscriberRequests to keep them.
        return subscriberRequests == null ? new ArrayList<SubscriberRequest>() : subscriberRequests;
    }

    /**
     * Returns teams
     */
    public List<Resource> getTeams() {
        // Null becomes the immutable empty list.
        return teams == null ? Collections.EMPTY_LIST : teams;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the parsed urgency
     */
    public Urgency getUrgency() {
        // The stored string is converted on every call, so the result depends wholly on
        // Urgency.fromString for that string, including when urgency is null.
        return Urgency.fromString(this.urgency);
    }

    public UserFeedback getUserFeedback() {
        return userFeedback;
    }

    public List<WebhookAction> getWebhookActions() {
        return webhookActions == null ? Collections.EMPTY_LIST : webhookActions;
    }

    public boolean isAcknowledged() {
        // equals is called on the decoded text, so a null status gives false and does not throw.
        return TextDecoder.decode("jQZjF").equals(getStatus());
    }

    public boolean isMergeable() {
        return isMergeable;
    }

    public boolean isResolved() {
        // Same pattern as isAcknowledged: a null status yields false.
        return TextDecoder.decode("jQZjU").equals(getStatus());
    }

    public boolean isTriggered() {
        // Same pattern as isAcknowledged: a null status yields false.
        return TextDecoder.decode("jQZjY").equals(getStatus());
    }

    public void setIncidentsResponders(List<IncidentResponder> incidentsResponders) {
        this.incidentsResponders = incidentsResponders;
    }

    public void setSubscriberRequests(List<SubscriberRequest> subscriberRequests) {
        this.subscriberRequests = subscriberRequests;
    }

    public void setUrgency(Urgency urgency) {
        // Stores urgency.toString(), which is later read back through getUrgency. A null argument
        // throws NullPointerException here.
        this.urgency = urgency.toString();
    }

    /**
     * Builder to build {@link IncidentLegacy}.
     */
    public static class Builder extends Resource.Builder<Builder> {

        /**
         * Builder fields start as null, or false for isMergeable, and the IncidentLegacy
         * constructor copies them one to one.
         */
        private String incidentNumber;
        private UserFeedback userFeedback;
        private String groupingClassification;
        private DateTime createdAt;
        private String incidentKey;
        private String status;
        private List<IncidentAction> pendingActions;
        private Resource service;
        private String integrationName;
        private List<Assignment> assignments;
        private List<Acknowledgement> acknowledgements;
        private Resource firstTriggerLogEntry;
        private Resource escalationPolicy;
        private Integer escalationLevel;
        private List<Resource> teams;
        private String urgency;
        private Map<String, String> metadata;
        private List<IncidentResponder> incidentsResponders;
        private Privilege privilege;
        private List<SubscriberRequest> subscriberRequests;
        private AlertCounts alertCounts;
        private List<Resource> impactedServices;
        private BasicAlertGrouping basicAlertGrouping;
        private AlertGrouping alertGrouping;
        private String title;
        private List<ExternalReference> externalReferences;
        private IncidentBody body;
        private Priority priority;
        private boolean isMergeable;
        private String assignedVia;
        private List<ConferenceBridge> conferenceBridges;
        private List<WebhookAction> webhookActions;
        private LastStatusChangeBy lastStatusChangeBy;
        private DateTime lastStatusChangeAt;
        private IncidentType incidentType;
        private List<CustomField> customFields;

        /**
         * Creates a {@link IncidentLegacy} Builder from the given {@link IncidentLegacy}.
         */
        public Builder(final IncidentLegacy incident) {
            // Only the id is taken from the given incident, and every other field starts unset, so
            // a build() right after this gives an IncidentLegacy that carries just that id among
            // the fields declared here.
            super();
            this.setId(incident.getId());
        }

        /**
         * Starts with every field unset.
         */
        public Builder() {}

        public IncidentLegacy build() {
            // May be called more than once. Each call makes a new IncidentLegacy that shares this
            // builder's list and map references.
            return new IncidentLegacy(this);
        }

        @Override
        protected Builder getThis() {
            // Returning this lets the setters inherited from Resource.Builder return this concrete
            // Builder type, which keeps chains going.
            return this;
        }

        /**
         * Exposes the flag the builder holds at the moment, before build() is called.
         */
        public boolean isMergeable() {
            return isMergeable;
        }

        public Builder setAcknowledgements(List<Acknowledgement> acknowledgements) {
            this.acknowledgements = acknowledgements;
            return getThis();
        }

        public Builder setAlertCounts(final AlertCounts alertCounts) {
            this.alertCounts = alertCounts;
            return getThis();
        }

        public Builder setAlertGrouping(final AlertGrouping alertGrouping) {
            this.alertGrouping = alertGrouping;
            return getThis();
        }

        /**
         * Sets the assigned via value
         */
        public Builder setAssignedVia(final String assignedVia) {
            this.assignedVia = assignedVia;
            return getThis();
        }

        /**
         * Sets the assignments for this incident
         */
        public Builder setAssignments(List<Assignment> assignments) {
            this.assignments = assignments;
            return getThis();
        }

        public Builder setBasicAlertGrouping(final BasicAlertGrouping basicAlertGrouping) {
            this.basicAlertGrouping = basicAlertGrouping;
            return getThis();
        }

        public Builder setBody(final IncidentBody body) {
            this.body = body;
            return getThis();
        }

        /**
         * Replaces the whole conference bridge list with the one given. It does not add a single
         * bridge.
         */
        public Builder setConferenceBridge(final List<ConferenceBridge> conferenceBridgeList) {
            this.conferenceBridges = conferenceBridgeList;
            return getThis();
        }

        /**
         * Sets the date the {@link IncidentLegacy} was created
         */
        public Builder setCreatedAt(DateTime createdAt) {
            this.createdAt = createdAt;
            return getThis();
        }

        public Builder setCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return getThis();
        }

        /**
         * Sets the escalation escalationLevel at which this {@link IncidentLegacy} currently is
         */
        public Builder setEscalationLevel(Integer escalationLevel) {
            this.escalationLevel = escalationLevel;
            return getThis();
        }

        public Builder setEscalationPolicy(Resource escalationPolicy) {
            this.escalationPolicy = escalationPolicy;
            return getThis();
        }

        public Builder setExternalReferences(final List<ExternalReference> externalReferences) {
            this.externalReferences = externalReferences;
            return getThis();
        }

        public Builder setFirstTriggerLogEntry(Resource firstTriggerLogEntry) {
            this.firstTriggerLogEntry = firstTriggerLogEntry;
            return getThis();
        }

        /**
         * Returns nothing, so it cannot be part of a setter chain and has to be called as a
         * separate statement.
         */
        public void setGroupingClassification(String groupingClassification) {
            this.groupingClassification = groupingClassification;
        }

        public Builder setImpactedServices(final List<Resource> serviceResources) {
            this.impactedServices = serviceResources;
            return getThis();
        }

        /**
         * Sets the incident key.
         */
        public Builder setIncidentKey(String incidentKey) {
            this.incidentKey = incidentKey;
            return getThis();
        }

        /**
         * Sets the incident number
         */
        public Builder setIncidentNumber(String incidentNumber) {
            this.incidentNumber = incidentNumber;
            return getThis();
        }

        public Builder setIncidentType(IncidentType incidentType) {
            this.incidentType = incidentType;
            return getThis();
        }

        /**
         * Sets the list of incident responders
         */
        public Builder setIncidentsResponders(List<IncidentResponder> incidentsResponders) {
            this.incidentsResponders = incidentsResponders;
            return getThis();
        }

        /**
         * Sets the integration's name for the {@link IncidentLegacy}
         */
        public Builder setIntegrationName(String integrationName) {
            this.integrationName = integrationName;
            return getThis();
        }

        public Builder setLastStatusChangeBy(final LastStatusChangeBy lastStatusChangeBy) {
            this.lastStatusChangeBy = lastStatusChangeBy;
            return getThis();
        }

        public Builder setMergeable(boolean isMergeable) {
            this.isMergeable = isMergeable;
            return getThis();
        }

        public Builder setMetadata(final Map<String, String> metadata) {
            this.metadata = metadata;
            return getThis();
        }

        public Builder setPendingActions(List<IncidentAction> pendingAction) {
            this.pendingActions = pendingAction;
            return getThis();
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return getThis();
        }

        public Builder setPrivilege(Privilege privilege) {
            this.privilege = privilege;
            return getThis();
        }

        /**
         * Sets the service
         */
        public Builder setService(final Service service) {
            // Accepts only a Service and stores it in the Resource-typed field, so getService
            // returns it typed as Resource.
            this.service = service;
            return getThis();
        }

        /**
         * Sets the status
         */
        public Builder setStatus(String status) {
            this.status = status;
            return getThis();
        }

        public Builder setSubscriberRequests(List<SubscriberRequest> subscriberRequests) {
            this.subscriberRequests = subscriberRequests;
            return getThis();
        }

        public Builder setTeams(List<Resource> teams) {
            this.teams = teams;
            return getThis();
        }

        /**
         * Sets the title for the incident
         */
        public Builder setTitle(String title) {
            this.title = title;
            return getThis();
        }

        /**
         * Sets the urgency for the incident
         */
        public Builder setUrgency(String urgency) {
            // The raw string is stored as given. It is first checked when getUrgency parses it.
            this.urgency = urgency;
            return getThis();
        }

        /**
         * Returns nothing, so, like setGroupingClassification, it cannot be chained.
         */
        public void setUserFeedback(UserFeedback userFeedback) {
            this.userFeedback = userFeedback;
        }

        public Builder setWebhookActions(final List<WebhookAction> webhookActions) {
            this.webhookActions = webhookActions;
            return getThis();
        }

        /**
         * Sets the time that getLastStatusChangeAt later returns.
         */
        public Builder setlastStatusChangeAt(final DateTime lastStatusChangeAt) {
            this.lastStatusChangeAt = lastStatusChangeAt;
            return getThis();
        }
    }

    /**
     * Holds three alert totals fixed at construction. Nothing checks that all equals triggered
     * plus resolved: new AlertCounts(5, 2, 3) gives a total of 5, 2 open and 3 closed, just as
     * given.
     */
    public static class AlertCounts implements Serializable {
        public final int all;
        public final int triggered;
        public final int resolved;

        public AlertCounts(final int all, final int triggered, final int resolved) {
            this.all = all;
            this.triggered = triggered;
            this.resolved = resolved;
        }

        /**
         * Counts resolved alerts as closed ones.
         */
        public int getClosedAlertCount() {
            return this.resolved;
        }

        /**
         * Counts triggered alerts as open ones.
         */
        public int getOpenAlertCount() {
            return this.triggered;
        }

        public int getTotalAlertCount() {
            return this.all;
        }

    }

    /**
     * A non-static inner class, so each Reference needs an enclosing IncidentLegacy, as in
     * legacy.new Reference(builder), and its constructor can only be reached from this package or
     * from subclasses.
     */
    public class Reference extends Resource {

        protected Reference(final Resource.Builder builder) {
            super(builder);
        }
    }
}

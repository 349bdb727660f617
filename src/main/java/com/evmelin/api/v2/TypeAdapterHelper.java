/*
 * Chooses the LogEntry subclass that Gson reads each log entry as. registerTypes installs a
 * deserializer for LogEntry. It reads the object's type field and hands the element back to Gson's
 * context, with the class that logEntryClass picks from a fixed table.
 */
package com.evmelin.api.v2;

import com.evmelin.api.v2.resources.LogEntry;
import com.evmelin.api.v2.resources.logentries.AcknowledgeLogEntry;
import com.evmelin.api.v2.resources.logentries.AnnotateLogEntry;
import com.evmelin.api.v2.resources.logentries.AssignLogEntry;
import com.evmelin.api.v2.resources.logentries.ChangeUrgencyLogEntry;
import com.evmelin.api.v2.resources.logentries.EscalateLogEntry;
import com.evmelin.api.v2.resources.logentries.ExhaustEscalationPathLogEntry;
import com.evmelin.api.v2.resources.logentries.GenericLogEntry;
import com.evmelin.api.v2.resources.logentries.NotifyLogEntry;
import com.evmelin.api.v2.resources.logentries.ReachTriggerLimitLogEntry;
import com.evmelin.api.v2.resources.logentries.RepeatEscalationPathLogEntry;
import com.evmelin.api.v2.resources.logentries.ResolveLogEntry;
import com.evmelin.api.v2.resources.logentries.ResponderAcceptLogEntry;
import com.evmelin.api.v2.resources.logentries.StatusUpdateLogEntry;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra Gson adapters of the v2 API: log entries are read as the subclass that their "type"
 * names (e.g. acknowledge_log_entry or its _reference form); an unknown type reads as a
 * GenericLogEntry.
 */
public final class TypeAdapterHelper {

    /**
     * The static block fills this once, and it is only read afterwards; the keys are base type
     * names without the _reference suffix.
     */
    private static final Map<String, Class<? extends LogEntry>> LOG_ENTRY_TYPES = new HashMap<>();

    static {
        LOG_ENTRY_TYPES.put("acknowledge_log_entry", AcknowledgeLogEntry.class);
        LOG_ENTRY_TYPES.put("annotate_log_entry", AnnotateLogEntry.class);
        LOG_ENTRY_TYPES.put("assign_log_entry", AssignLogEntry.class);
        // This key is urgency_change_log_entry, which does not follow the class name's word order.
        LOG_ENTRY_TYPES.put("urgency_change_log_entry", ChangeUrgencyLogEntry.class);
        LOG_ENTRY_TYPES.put("escalate_log_entry", EscalateLogEntry.class);
        LOG_ENTRY_TYPES.put("exhaust_escalation_path_log_entry", ExhaustEscalationPathLogEntry.class);
        LOG_ENTRY_TYPES.put("notify_log_entry", NotifyLogEntry.class);
        LOG_ENTRY_TYPES.put("reach_trigger_limit_log_entry", ReachTriggerLimitLogEntry.class);
        LOG_ENTRY_TYPES.put("repeat_escalation_path_log_entry", RepeatEscalationPathLogEntry.class);
        LOG_ENTRY_TYPES.put("resolve_log_entry", ResolveLogEntry.class);
        LOG_ENTRY_TYPES.put("responder_accept_log_entry", ResponderAcceptLogEntry.class);
        LOG_ENTRY_TYPES.put("status_update_log_entry", StatusUpdateLogEntry.class);
    }

    private TypeAdapterHelper() {
    }

    /**
     * The class a log entry of this type is read as.
     */
    public static Class<? extends LogEntry> logEntryClass(final String type) {
        // A missing type reads as GenericLogEntry; that covers a non-object element and an absent
        // or JSON-null type field.
        if (type == null) {
            return GenericLogEntry.class;
        }
        // Only a trailing _reference is cut: assign_log_entry_reference gives assign_log_entry,
        // which finds AssignLogEntry. A name that is in the table in neither form, such as
        // trigger_log_entry, gives GenericLogEntry.
        final String base = type.endsWith("_reference")
                ? type.substring(0, type.length() - "_reference".length()) : type;
        final Class<? extends LogEntry> found = LOG_ENTRY_TYPES.get(base);
        return found == null ? GenericLogEntry.class : found;
    }

    public static void registerTypes(final GsonBuilder builder) {
        final JsonDeserializer<LogEntry> logEntries = (json, typeOfT, context) -> {
            final JsonElement type = json.isJsonObject() ? ((JsonObject) json).get("type") : null;
            final String typeName = type == null || type.isJsonNull() ? null : type.getAsString();
            // Deserializing as the concrete subclass and not as LogEntry keeps Gson from calling
            // this deserializer again, because registerTypeAdapter matches LogEntry exactly and
            // not its subclasses.
            return context.deserialize(json, logEntryClass(typeName));
        };
        builder.registerTypeAdapter(LogEntry.class, logEntries);
    }
}

/*
 * Turns incident data and Joda or epoch times into display strings, taking templates from app
 * resources and fixed texts from TextDecoder.decode. Most methods are independent static helpers.
 * formatLogEntry picks a template by log entry subtype and relies on formatUserLabel,
 * getChannelTypeLabel, joinSummaries and the map readers. formatLatestAction reuses
 * formatTimeUntil, and formatContactMethod reuses the phone helpers. The only shared state is
 * three static fields, each set once at class load. The relative-time methods read the clock on
 * every call, so their output depends on when they run.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.evmelin.android.R;
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod;
import com.evmelin.api.v2.resources.ContactMethod;
import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.LogEntry;
import com.evmelin.api.v2.resources.PushNotificationContactMethod;
import com.evmelin.api.v2.resources.Resource;
import com.evmelin.api.v2.resources.SlackContactMethod;
import com.evmelin.api.v2.resources.Urgency;
import com.evmelin.api.v2.resources.User;
import com.evmelin.api.v2.resources.incidents.Assignment;
import com.evmelin.api.v2.resources.incidents.EscalateIncidentAction;
import com.evmelin.api.v2.resources.incidents.IncidentAction;
import com.evmelin.api.v2.resources.incidents.ResolveIncidentAction;
import com.evmelin.api.v2.resources.incidents.UnacknowledgeIncidentAction;
import com.evmelin.api.v2.resources.incidents.UrgencyChangeIncidentAction;
import com.evmelin.api.v2.resources.logentries.AcknowledgeLogEntry;
import com.evmelin.api.v2.resources.logentries.ActionLogEntry;
import com.evmelin.api.v2.resources.logentries.AnnotateLogEntry;
import com.evmelin.api.v2.resources.logentries.AssignLogEntry;
import com.evmelin.api.v2.resources.logentries.ChangeUrgencyLogEntry;
import com.evmelin.api.v2.resources.logentries.EscalateLogEntry;
import com.evmelin.api.v2.resources.logentries.ExhaustEscalationPathLogEntry;
import com.evmelin.api.v2.resources.logentries.ReachTriggerLimitLogEntry;
import com.evmelin.api.v2.resources.logentries.RepeatEscalationPathLogEntry;
import com.evmelin.api.v2.resources.logentries.ResolveLogEntry;
import com.evmelin.api.v2.resources.logentries.ResponderAcceptLogEntry;
import com.evmelin.api.v2.resources.logentries.ResponderDeclineLogEntry;
import com.evmelin.api.v2.resources.logentries.ResponderRequestLogEntry;
import com.evmelin.api.v2.resources.logentries.ResumeLogEntry;
import com.evmelin.api.v2.resources.logentries.SnoozeLogEntry;
import com.evmelin.api.v2.resources.logentries.SuspendLogEntry;
import com.evmelin.api.v2.resources.logentries.TriggerLogEntry;
import com.evmelin.api.v2.resources.logentries.UnacknowledgeLogEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalTime;
import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Weeks;
import org.joda.time.format.PeriodFormat;
import org.joda.time.format.PeriodFormatter;

import app.strings.TextDecoder;

public abstract class IncidentTextFormatter {

    /**
     * Shared library instance that formatPhoneNumber uses for both parsing and formatting.
     */
    private static final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * Prints Periods in words; used for the resume, snooze and suspend durations.
     */
    private static final PeriodFormatter periodFormatter = PeriodFormat.wordBased();
    /**
     * Compiled once; only stripLeadingPrefix uses it, and only its first match is replaced.
     */
    private static final Pattern sanitizePattern = Pattern.compile(TextDecoder.decode("jQDjA"));

    /**
     * Maps each resource to its summary and joins the summaries with a decoded separator;
     * StringUtils.join renders a null summary as an empty string. A null list returns a fixed
     * decoded text instead of throwing, while an empty list joins to an empty string.
     */
    static String joinSummaries(List<? extends Resource> items) {
        if (items == null) {
            return TextDecoder.decode("jQDjD");
        }

        List<String> summaries = new ArrayList<>(items.size());
        for (Resource item : items) {
            summaries.add(item.getSummary());
        }

        return StringUtils.join(summaries, TextDecoder.decode("jQDjx"));
    }

    /**
     * Casts the value under its decoded key to Double and truncates it, so 90.7 becomes 90. A
     * missing key makes the unboxing throw NullPointerException, and a non-Double value throws
     * ClassCastException; the catch in formatLogEntry absorbs both.
     */
    private static int getIntValue(Map map) {
        return ((Double) map.get(TextDecoder.decode("jQDjy"))).intValue();
    }

    /**
     * Same truncating read as getIntValue but under a different decoded key, and a missing value
     * gives 0 instead of throwing.
     */
    private static int getIntValueOrZero(Map map) {
        Double value = (Double) map.get(TextDecoder.decode("jQDju"));
        return value != null ? value.intValue() : 0;
    }

    /**
     * Only the generic part of the cast goes unchecked: a non-Map argument still throws
     * ClassCastException here, while null passes through and fails at the first map access.
     */
    @SuppressWarnings("unchecked")
    private static Map asMap(Object object) {
        return (Map<String, Object>) object;
    }

    /**
     * Only user agents, full or reference, get the localized by-label with their summary; any
     * other agent type, or null, gets a fixed decoded text.
     */
    private static String formatUserLabel(Context context, Resource agent) {
        if (agent instanceof User || agent instanceof User.Reference) {
            return context.getString(R.string.by_formatted, agent.getSummary());
        }
        return TextDecoder.decode("jQDj8");
    }

    /**
     * Reports the open count when any alert is open and the total otherwise. Total 5 with 2 open
     * uses the open plural with 2; total 5 with 0 open uses the total plural with 5. Null counts
     * or a zero total give a fixed decoded text. Each count is passed twice, once to pick the
     * plural form and once as the format argument.
     */
    public static String formatAlertCount(Context context, IncidentLegacy.AlertCounts alertCounts) {
        if (alertCounts != null && alertCounts.getTotalAlertCount() > 0) {
            if (alertCounts.getOpenAlertCount() > 0) {
                return context.getResources().getQuantityString(R.plurals.open_alert_count_formatted,
                        alertCounts.getOpenAlertCount(), alertCounts.getOpenAlertCount());
            } else {
                return context.getResources().getQuantityString(R.plurals.total_alert_count_formatted,
                        alertCounts.getTotalAlertCount(), alertCounts.getTotalAlertCount());
            }
        } else {
            return TextDecoder.decode("jQDj2");
        }
    }

    public static String formatDateTimeFromSeconds(Context context, long date, long time) {
        // Both arguments are seconds and are summed before conversion, so date 1,700,000,000 and
        // time 3,600 become (1,700,003,600 × 1000) ms; only the abbreviated time of day is shown.
        return DateUtils.formatDateTime(context, date * 1000 + time * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_TIME);
    }

    /* ********** *
     * Contacts   *
     * ********** */

    public static String formatContactMethod(Context context, ContactMethod contactMethod, boolean addCreatedAtToPushNotification) {
        // The raw address is the starting value, and any contact type not matched below returns it
        // unchanged.
        String address = contactMethod.getAddress();
        if (contactMethod instanceof AbstractPhoneContactMethod) {
            AbstractPhoneContactMethod phoneContactMethod = (AbstractPhoneContactMethod) contactMethod;
            // Phone methods are rebuilt in international style from their country code and number;
            // see formatPhoneNumber for the fallback.
            address = IncidentTextFormatter.formatContactPhoneNumber(phoneContactMethod);
        } else if (contactMethod instanceof PushNotificationContactMethod) {
            // With the flag set, the created-at time is printed with a Joda pattern from a string
            // resource; otherwise the method's label replaces the address.
            if (addCreatedAtToPushNotification) {
                PushNotificationContactMethod pushNotificationContactMethod = (PushNotificationContactMethod) contactMethod;
                address = pushNotificationContactMethod.getCreatedAt().toString(context.getString(R.string.contact_method_push_notification_time_add));
            } else {
                address = contactMethod.getLabel();
            }
        } else if (contactMethod instanceof SlackContactMethod) {
            // Slack methods show a fixed decoded text in place of their address.
            address = TextDecoder.decode("jQDjw");
        }
        return address;
    }

    public static String formatDateRange(Context context, DateTime start, DateTime end) {
        // Each end goes through formatDateAndTime and is placed in the date-range template;
        // formatDateTimeRange below does the same with the time-range template.
        return context.getString(R.string.date_and_time_range,
                formatDateAndTime(context, start),
                formatDateAndTime(context, end));
    }

    public static String formatDateTimePair(DateTime start, DateTime end) {
        // Unlike the DateUtils-based methods, both ends use the fixed Joda pattern of
        // formatDateTimePattern and a decoded format string.
        return String.format(TextDecoder.decode("jQDj1"),
                formatDateTimePattern(start),
                formatDateTimePattern(end));
    }

    public static String formatDateTimeRange(Context context, DateTime start, DateTime end) {
        return context.getString(R.string.time_range,
                formatDateAndTime(context, start),
                formatDateAndTime(context, end));
    }

    public static String formatDateAndTime(Context context, DateTime dateTime) {
        long time = dateTime.getMillis();
        // Formats the same instant twice with DateUtils, once as a date with abbreviated month and
        // without forcing the year, once as time of day, and joins them with the date-and-hour
        // template.
        return context.getString(R.string.date_and_hour_string,
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH),
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME));
    }

    public static String formatDateTimePattern(DateTime dateTime) {
        // Uses a fixed decoded Joda pattern, rendered in the DateTime's own zone.
        return dateTime.toString(TextDecoder.decode("jQDj6"));
    }

    public static String formatDateAndTimeAbbrev(Context context, DateTime dateTime) {
        long millis = dateTime.getMillis();

        // Same as formatDateAndTime except FORMAT_SHOW_YEAR, which always adds the year to the
        // date part.
        return context.getString(R.string.date_and_hour_string,
                DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE |
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH),
                DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME));
    }

    /* ********* *
     * Relative  *
     * ********* */

    public static String formatTimeAgo(Context context, DateTime dateTime) {
        return formatRelativeTime(context.getResources(), dateTime);
    }

    public static String formatRelativeTime(Resources res, DateTime dateTime) {
        StringBuilder timeAgo = new StringBuilder();
        DateTime now = DateTime.now();
        Weeks weeks = Weeks.weeksBetween(dateTime, now);
        Days days = Days.daysBetween(dateTime, now);
        Hours hours = Hours.hoursBetween(dateTime, now);
        Minutes minutes = Minutes.minutesBetween(dateTime, now);
        // The coarsest unit is checked first. At 10 days ago weeks is 1 and a fixed-pattern date
        // is returned. At 3 days the days template gets 3, at 90 minutes the hours template gets
        // 1, and under an hour the minutes template is used.
        if (weeks.getWeeks() > 0) {
            return dateTime.toString(TextDecoder.decode("jQDjC"));
        } else if (days.getDays() > 0) {
            timeAgo.append(String.format(res.getString(R.string.time_days_ago), days.getDays()));
        } else if (hours.getHours() > 0) {
            timeAgo.append(String.format(res.getString(R.string.time_hours_ago), hours.getHours()));
        } else if (minutes.getMinutes() >= 0) {
            timeAgo.append(String.format(res.getString(R.string.time_minutes_ago), minutes.getMinutes()));
        }

        // Trimming drops any whitespace the templates leave at the ends.
        return timeAgo.toString().trim();
    }

    public static String formatDuration(long durationInMillis) {
        // Integer division drops leftover seconds: 5,400,000 ms gives 90 minutes, which become 1
        // hour and 30 minutes below.
        long minutes = durationInMillis / (1000 * 60);
        long hours = minutes / 60;
        minutes = minutes % 60;

        // Under an hour only the minutes go to the one-argument template, so 1,800,000 ms prints
        // 30; otherwise hours and remaining minutes fill the two-argument template.
        if (hours < 1) {
            return String.format(Locale.getDefault(), TextDecoder.decode("jQDjl"), minutes);
        }

        return String.format(Locale.getDefault(), TextDecoder.decode("jQDjo"), hours, minutes);
    }

    public static String formatLatestActionSummary(Context context, List<IncidentAction> incidentActions) {
        // This summary form never considers resolve actions.
        return formatLatestAction(context.getResources(), incidentActions, false);
    }

    /**
     * Get a formatted label for the most soon upcoming action.
     * These are limited to escalate, unacknowledge, resolve or urgency change actions with a target
     * urgency of HIGH
     *
     * @param includeResolvedActions when false resolve actions will be ignored
     */
    public static String formatLatestAction(Resources res, List<IncidentAction> incidentActions, Boolean includeResolvedActions) {

        // Now is read once, so every action is compared against the same instant.
        DateTime now = DateTime.now();
        IncidentAction nextIncidentAction = null;

        // Keeps the earliest action strictly after now. Actions at or before now are skipped, and
        // on equal timestamps the first in list order wins. A null list throws; an empty one leads
        // to the fallback text.
        for (IncidentAction incidentAction : incidentActions) {

            // The Boolean flag is unboxed only when a resolve action is met, so a null flag throws
            // only for lists that contain one.
            if (incidentAction instanceof ResolveIncidentAction && !includeResolvedActions) {
                continue;
            }

            DateTime actionTimestamp = incidentAction.getTimestamp();
            if (now.isBefore(actionTimestamp)) {
                if (nextIncidentAction == null || actionTimestamp.isBefore(nextIncidentAction.getTimestamp())) {
                    nextIncidentAction = incidentAction;
                }
            }
        }

        if (nextIncidentAction != null) {
            String timeUntilAction = formatTimeUntil(res, nextIncidentAction.getTimestamp());
            if (nextIncidentAction instanceof EscalateIncidentAction) {
                return String.format(res.getString(R.string.log_entry_next_escalation), timeUntilAction);
            } else if (nextIncidentAction instanceof UnacknowledgeIncidentAction) {
                return String.format(res.getString(R.string.log_entry_next_unacknowledge), timeUntilAction);

            } else if (nextIncidentAction instanceof UrgencyChangeIncidentAction) {
                UrgencyChangeIncidentAction urgencyChangeIncidentAction = (UrgencyChangeIncidentAction) nextIncidentAction;
                // An urgency change to anything but HIGH returns the fallback text; the search
                // does not go on to the next-soonest action.
                if (urgencyChangeIncidentAction.getNewUrgency() == Urgency.HIGH) {
                    return String.format(res.getString(R.string.log_entry_next_change_urgency), timeUntilAction);
                }
            } else if (nextIncidentAction instanceof ResolveIncidentAction) {
                return String.format(res.getString(R.string.log_entry_next_resolve), timeUntilAction);
            }
        }
        // Reached when no action lies in the future or the chosen one matches none of the labeled
        // cases.
        return TextDecoder.decode("jQDjP");
    }

    /**
     * Joins the summaries of the incident's assignees; null when there are none.
     */
    public static String joinAssignees(IncidentLegacy incident) {
        // Null comes back only for a null or empty assignment list; if every assignee is null the
        // result is an empty string, not null.
        if (incident.getAssignments() != null && !incident.getAssignments().isEmpty()) {
            StringBuilder assigneeList = new StringBuilder();

            for (Assignment assignment : incident.getAssignments()) {
                if (assignment.getAssignee() != null) {
                    // The separator goes before each assignee except the first non-null one, so
                    // skipped nulls leave no stray separators.
                    if (assigneeList.length() != 0) {
                        assigneeList.append(TextDecoder.decode("jQDjB"));
                    }
                    assigneeList.append(assignment.getAssignee().getSummary());
                }
            }

            String serviceKeysAssignedTo = assigneeList.toString();
            return serviceKeysAssignedTo;
        } else {
            return null;
        }
    }

    /**
     * Replaces the first match of {@link #sanitizePattern} in the content.
     */
    public static String stripLeadingPrefix(String content) {
        // Null or empty input returns the same decoded text that serves as the replacement below,
        // without running the pattern.
        if (TextUtils.isEmpty(content)) {
            return TextDecoder.decode("jQDj9");
        }

        return sanitizePattern.matcher(content).replaceFirst(TextDecoder.decode("jQDj9"));
    }

    /**
     * Prints the time with a fixed decoded Joda pattern.
     */
    public static String formatLocalTime(final LocalTime localTime) {
        return localTime.toString(TextDecoder.decode("jQDjb"));
    }


    /* ************* *
     * LogEntry      *
     * ************* */

    /**
     * Format a log entry summary.
     */
    public static String formatLogEntry(final Context context, final LogEntry logEntry) {
        // Both texts are decoded on each call; DEFAULT_SUMMARY is the result when nothing more
        // specific applies.
        final String CHANGE_URGENCY_KEY = TextDecoder.decode("jQDj3");
        final String DEFAULT_SUMMARY = TextDecoder.decode("jQDjG");
        // The try covers every branch, so an exception from a cast, a missing map key or a null
        // field returns the entry's own summary, which may itself be null.
        try {
            // Only action entries are formatted; any other entry, including null, falls through to
            // DEFAULT_SUMMARY without consulting getSummary.
            if (logEntry instanceof ActionLogEntry) {
                final ActionLogEntry actionLogEntry = (ActionLogEntry) logEntry;
                final Object channel = actionLogEntry.getChannel();
                // Agent and channel labels are built for every action entry, even for branches
                // that ignore them, so a channel map lacking its type key throws before any
                // subtype is checked.
                final String agent = formatUserLabel(context, actionLogEntry.getAgent());
                final String channelTypeLabel = getChannelTypeLabel(context, channel);

                if (logEntry instanceof AcknowledgeLogEntry) {
                    return context.getString(R.string.ack_log_entry_summary, agent, channelTypeLabel);
                } else if (logEntry instanceof AnnotateLogEntry) {
                    return context.getString(R.string.annotate_log_entry_summary, agent);
                } else if (logEntry instanceof AssignLogEntry) {
                    // Assignment entries use the entry's own summary unchanged.
                    return actionLogEntry.getSummary();
                } else if (logEntry instanceof EscalateLogEntry) {
                    final EscalateLogEntry escalateLogEntry = (EscalateLogEntry) logEntry;
                    // A null assignee list shows the fixed text from joinSummaries instead of
                    // failing.
                    return context.getString(R.string.escalate_log_entry_summary, joinSummaries(escalateLogEntry.getAssignees()));
                } else if (logEntry instanceof ExhaustEscalationPathLogEntry) {
                    return context.getString(R.string.exhaust_escalation_poilicy_log_entry_summary);
                } else if (logEntry instanceof ReachTriggerLimitLogEntry) {
                    return context.getString(R.string.trigger_limit_log_entry_summary);
                } else if (logEntry instanceof RepeatEscalationPathLogEntry) {
                    return context.getString(R.string.repeat_escalation_poilicy_log_entry_summary);
                } else if (logEntry instanceof ResolveLogEntry) {
                    return context.getString(R.string.resolve_log_entry_summary, agent, channelTypeLabel);
                } else if (logEntry instanceof ResponderAcceptLogEntry) {
                    final ResponderAcceptLogEntry responderAcceptLogEntry = (ResponderAcceptLogEntry) logEntry;
                    final String message = responderAcceptLogEntry.getMessage();
                    // A null or empty message selects the shorter template that has no message
                    // argument.
                    return TextUtils.isEmpty(message) ?
                            context.getString(R.string.responder_accept_log_entry_no_message_summary, agent) :
                            context.getString(R.string.responder_accept_log_entry_summary, agent, message);
                } else if (logEntry instanceof ResponderDeclineLogEntry) {
                    final ResponderDeclineLogEntry responderDeclineLogEntry = (ResponderDeclineLogEntry) logEntry;
                    final String message = responderDeclineLogEntry.getMessage();
                    return TextUtils.isEmpty(message) ?
                            context.getString(R.string.responder_decline_log_entry_no_message_summary, agent) :
                            context.getString(R.string.responder_decline_log_entry_summary, agent, message);
                } else if (logEntry instanceof ResponderRequestLogEntry) {
                    final ResponderRequestLogEntry responderRequestLogEntry = (ResponderRequestLogEntry) logEntry;
                    // A null responder throws and the catch returns the entry's summary; a null
                    // message is formatted as the text null.
                    return context.getString(R.string.responder_request_log_entry_summary, agent, channelTypeLabel, responderRequestLogEntry.getResponder().getSummary(), responderRequestLogEntry.getMessage());
                } else if (logEntry instanceof ResumeLogEntry) {
                    // Resume, snooze and change-urgency read their details from a Map channel;
                    // with any other channel these branches leave the chain and end in
                    // DEFAULT_SUMMARY.
                    if (channel instanceof Map) {
                        final Map<String, Object> channelMap = asMap(channel);
                        // An empty agent label is replaced by the unknown-user text.
                        final String agentLabel = agent.isEmpty() ? context.getString(R.string.an_unknown_user) : agent;
                        final int duration = getIntValueOrZero(channelMap);
                        // The seconds are normalized into larger units before printing, so 5,400
                        // becomes 1 hour 30 minutes; a missing duration prints as a zero period.
                        final Period period = Period.seconds(duration).normalizedStandard();
                        return context.getString(R.string.resume_log_entry_summary,
                                agentLabel,
                                periodFormatter.print(period)
                        );
                    }
                } else if (logEntry instanceof SnoozeLogEntry) {
                    if (channel instanceof Map) {
                        final Map<String, Object> channelMap = asMap(channel);
                        // Unlike resume, a missing duration makes getIntValue throw, so the catch
                        // returns the entry's summary.
                        return context.getString(R.string.snooze_log_entry_summary,
                                agent,
                                context.getString(
                                        R.string.snooze_log_entry_duration,
                                        periodFormatter.print(Period.seconds(getIntValue(channelMap)).normalizedStandard())
                                ),
                                channelTypeLabel
                        );
                    }
                } else if (logEntry instanceof SuspendLogEntry) {
                    // Suspend reuses the snooze duration template but skips the Map check. A
                    // non-Map channel throws in asMap and a null one at the first map read, and
                    // both end in the entry's summary. A missing duration prints as zero.
                    return context.getString(R.string.suspend_log_entry_summary,
                            context.getString(
                                    R.string.snooze_log_entry_duration,
                                    periodFormatter.print(Period.seconds(getIntValueOrZero(asMap(channel))).normalizedStandard())
                            )
                    );
                } else if (logEntry instanceof ChangeUrgencyLogEntry) {
                    if (channel instanceof Map) {
                        final Map<String, Object> channelMap = asMap(channel);
                        // Returns the value under the decoded key as text, or DEFAULT_SUMMARY when
                        // the key is absent; a key mapped to null throws and falls back to the
                        // entry's summary.
                        return channelMap.containsKey(CHANGE_URGENCY_KEY) ? channelMap.get(CHANGE_URGENCY_KEY).toString() : DEFAULT_SUMMARY;
                    }
                } else if (logEntry instanceof TriggerLogEntry) {
                    return context.getString(R.string.trigger_log_entry_summary, agent, channelTypeLabel);
                } else if (logEntry instanceof UnacknowledgeLogEntry) {
                    return context.getString(R.string.unacknowledge_log_entry_summary, agent, channelTypeLabel);
                } else if (logEntry.getSummary() != null) {
                    return logEntry.getSummary();
                }
            }
        } catch (Exception e) {
            return logEntry != null ? logEntry.getSummary() : DEFAULT_SUMMARY;
        }
        return DEFAULT_SUMMARY;
    }


    /**
     * Maps the type value of a channel map to one of nine label resources, with three type values
     * sharing the fourth. A non-Map channel, null included, or an unmatched type leaves labelResId
     * at 0 and gives a fixed decoded text. 0 can serve as the marker because Android resource ids
     * are never 0.
     */
    private static String getChannelTypeLabel(final Context context, final Object channel) {
        int labelResId = 0;
        if (channel instanceof Map) {
            final Map<String, Object> channelMap = asMap(channel);

            final String key = TextDecoder.decode("jQDjM");
            final String type = channelMap.containsKey(key) ? channelMap.get(key).toString() : null;

            // A missing type throws here; the caller falls back to the entry summary.
            if (type.equals(TextDecoder.decode("jQDjs"))) {
                labelResId = R.string.channel_type_label_1;
            } else if (type.equals(TextDecoder.decode("jQDjW"))) {
                labelResId = R.string.channel_type_label_2;
            } else if (type.equals(TextDecoder.decode("jQDje"))) {
                labelResId = R.string.channel_type_label_3;
            } else if (type.equals(TextDecoder.decode("jQDjn"))
                    || type.equals(TextDecoder.decode("jQDjv"))
                    || type.equals(TextDecoder.decode("jQDjp"))) {
                labelResId = R.string.channel_type_label_4;
            } else if (type.equals(TextDecoder.decode("jQDjN"))) {
                labelResId = R.string.channel_type_label_5;
            } else if (type.equals(TextDecoder.decode("jQDjY"))) {
                labelResId = R.string.channel_type_label_6;
            } else if (type.equals(TextDecoder.decode("jQDjU"))) {
                labelResId = R.string.channel_type_label_7;
            } else if (type.equals(TextDecoder.decode("jQDjF"))) {
                labelResId = R.string.channel_type_label_8;
            } else if (type.equals(TextDecoder.decode("jQDjI"))) {
                labelResId = R.string.channel_type_label_9;
            }
        }
        return labelResId != 0 ? context.getString(labelResId) : TextDecoder.decode("jQDjf");
    }

    public static String formatItemCount(Context context, int itemCount) {
        // Zero has its own string because getQuantityString chooses forms by the locale's plural
        // rules, which in many languages never select a zero form.
        if (itemCount == 0) {
            return context.getString(R.string.item_count_plural_zero);
        }
        return context.getResources().getQuantityString(
                R.plurals.item_count_plural, itemCount, itemCount);
    }

    public static String formatTimeUntil(Resources res, DateTime dateTime) {
        StringBuilder timeUntil = new StringBuilder();
        // The dayTime period type has no weeks or months, so a gap of 10 days reports 10 days
        // rather than 1 week and 3 days.
        Period period = new Period(DateTime.now(), dateTime, PeriodType.dayTime());
        // With a day or more left, only days are shown; otherwise hours (when positive) and then
        // minutes are appended, so 2 hours 15 minutes fills both templates in turn.
        if (period.getDays() > 0) {
            timeUntil.append(String.format(res.getString(R.string.time_days_until), period.getDays()));
        } else {
            if (period.getHours() > 0) {
                timeUntil.append(String.format(res.getString(R.string.time_hours_until), period.getHours()));
            }
            // Minutes are appended even at 0, so under a minute ahead still gives a minutes text;
            // a past time has negative fields and shows at most a 0-minute text.
            if (period.getMinutes() >= 0) {
                timeUntil.append(String.format(res.getString(R.string.time_minutes_until), period.getMinutes()));
            }
        }

        return timeUntil.toString().trim();
    }

	/**
	 * Feeds the country code and address to formatPhoneNumber in international style.
	 */
	public static String formatContactPhoneNumber(AbstractPhoneContactMethod contactMethod) {
		final Integer callingCode = contactMethod.getCountryCode();
		final String number = contactMethod.getAddress();

		return formatPhoneNumber(callingCode, number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
	}

	public static String formatPhoneNumber(final Integer callingCode, final String nationalNumber, final PhoneNumberUtil.PhoneNumberFormat format) {
        // A null number returns null; a null calling code is not checked here, so it produces the
        // text +null, which fails to parse and returns the national number.
        if (nationalNumber == null) {
            return null;
        }

		try {
			// Builds an E.164-style string, so calling code 44 and 2071234567 become
			// +442071234567, which is then parsed and printed in the requested format.
			final String e164Number = "+" + callingCode + nationalNumber;

			// ZZ instructs to parse the numbers as E164.
			return phoneNumberUtil.format(phoneNumberUtil.parse(e164Number, "ZZ"), format);
		} catch (final Exception e) {
			// Any parse or format failure returns the number as given, without its calling code.
			return nationalNumber;
		}
	}

    public static String formatHours(int seconds) {
        // Integer division truncates, so 5,399 seconds gives 1 and 3,599 gives 0.
        int hours = seconds / 3600;
        return String.valueOf(hours);
    }
}

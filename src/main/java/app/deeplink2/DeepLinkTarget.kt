/*
 * A closed set of destinations a deep link can lead to: an account by subdomain, a web Uri,
 * incident-related screens grouped under IncidentTarget, and the Search, Feed and Schedules
 * screens. Targets without parameters are singleton objects, and targets carrying ids are classes.
 */
package app.deeplink2

import android.net.Uri
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import oncall.OnCall2
import ui.messages.Message

sealed class DeepLinkTarget {
    class Account(
        val subdomain: String,
    ) : DeepLinkTarget()

    class Web(
        val uri: Uri,
    ) : DeepLinkTarget()

    sealed class IncidentTarget : DeepLinkTarget() {
        /**
         * section defaults to NONE, so callers that only pick a tab can omit it.
         */
        class IncidentTabLink(
            val incidentId: String,
            val tab: IncidentTab,
            val section: IncidentSection = IncidentSection.NONE,
        ) : IncidentTarget()

        /**
         * This is the only data class here, so two ProfileTargets with equal ids are equal, while
         * the other class targets compare by identity.
         */
        data class ProfileTarget(
            val profileId: String,
        ) : IncidentTarget()

        class Integration(
            val integrationId: String,
            val integration: Message,
        ) : IncidentTarget()

        class ServiceTarget(
            val serviceId: String,
        ) : IncidentTarget()

        class TeamTarget(
            val teamId: String,
        ) : IncidentTarget()

        class LogEntry2(
            val logEntryId: String,
            val incidentId: String,
        ) : IncidentTarget()

        class Escalation(
            val target: OnCall2?,
        ) : IncidentTarget()

        object Overview : IncidentTarget()

        object Dashboard : IncidentTarget()

        object Home : IncidentTarget()

        object Settings : IncidentTarget()

        object Inbox : IncidentTarget()
    }

    object Search : DeepLinkTarget()

    object Feed : DeepLinkTarget()

    object Schedules : DeepLinkTarget()
}

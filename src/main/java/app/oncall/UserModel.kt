/*
 * Defines the domain-side user shapes that the DTO mappers produce. UserModel is sealed, so a when
 * over it can cover both subclasses: UserReference, which carries only id and summary, and
 * FullUser, which carries profile fields plus lists of nested reference types. Required texts are
 * non-null, while optional profile fields and timestamps stay nullable.
 */
package app.oncall

import org.joda.time.DateTime

sealed class UserModel() {
    class UserReference(
        val id: String,
        val summary: String
    ): UserModel()

    class FullUser(
        val name: String,
        val email: String,
        val timeZone: String?,
        val color: String?,
        val avatarUrl: String?,
        val billed: Boolean?,
        val role: String?,
        val description: String?,
        val invitationSent: Boolean?,
        val jobTitle: String?,
        val teams: List<KeyValue>,
        val contactMethods: List<ContactMethod2>,
        val notificationRules: List<NotificationRule2>,
        val coordinatedIncidents: List<CoordinatedIncident>,
        val id: String,
        val summary: String
    ): UserModel() {

        data class ContactMethod2(
            val id: String,
            val summary: String
        )

        data class NotificationRule2(
            val id: String,
            val summary: String
        )

        /**
         * Records one incident that this user coordinates, with non-null message and state and
         * nullable Joda DateTime timestamps.
         */
        data class CoordinatedIncident(
            val incident: IncidentRef,
            val requester: RequesterRef,
            val message: String,
            val state: String,
            val requestedAt: DateTime?,
            val updatedAt: DateTime?
        ){
            data class IncidentRef(
                val id: String,
                val summary: String
            )

            data class RequesterRef(
                val id: String,
                val summary: String
            )
        }
    }
}

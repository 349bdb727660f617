/*
 * Reduces a UserSubscriptionsDto to its team and user counts in a PageCounts.
 */
package app.incident.mapping

import com.evmelin.api.v2.api.incidents.subscriptions.UserSubscriptionsDto
import enums.Mapper

class UserSubscriptionsMapper : Mapper<Any?, Any?> {

    override fun map(from: Any?): Any {
        return toSubscriptionCounts(from as UserSubscriptionsDto)
    }

    fun toSubscriptionCounts(dto: UserSubscriptionsDto)
            : PageCounts {
        val teams = dto.count.teams
        val users = dto.count.users

        // A missing count becomes 0, so teams 4 with users null yields PageCounts(4, 0).
        return PageCounts(
            teams ?: 0,
            users ?: 0
        )
    }
}

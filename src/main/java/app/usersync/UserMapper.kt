/*
 * Builds an API User from the launch config's user details by copying scalar fields and converting
 * the nested lists. The role comes from RoleMapper and the contact methods from
 * ContactMethodReferenceMapper. Notification rules and teams become bare references that carry
 * only ids and summaries.
 */
package app.usersync

import enums.Mapper
import app.launch.mapping.LaunchConfig
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.Team
import com.evmelin.api.v2.resources.User

class UserMapper : Mapper<Any?, Any?> {
    /**
     * Called through their typed methods, not through map, so no casts are needed.
     */
    private val roleMapper = RoleMapper()
    private val contactMethodMapper = ContactMethodReferenceMapper()

    override fun map(value: Any?): Any? = toUser(value as LaunchConfig.LaunchDetails)

    fun toUser(details: LaunchConfig.LaunchDetails): User {
        val user = User.Builder()
            .setId(details.key)
            .setName(details.label)
            .setEmail(details.slug)
            .setTimeZone(details.description)
            .setColor(details.hint)
            .setRole(roleMapper.toRoleName(details.type))
            .setAvatarUrl(details.url)
            .setContactMethods(details.tags.mapNotNull { item -> contactMethodMapper.toContactMethod(item) })
            .setNotificationRules(details.actions.mapNotNull { item ->
                NotificationRule.Reference.Builder().setId(item.name).setSummary(item.value).build()
            })
            .setTeams(details.extras.map { id -> Team.Reference.Builder().setId(id).build() })
            .build()

        return user
    }

}

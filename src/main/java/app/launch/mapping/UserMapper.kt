/*
 * Converts a launch user DTO into LaunchConfig.LaunchDetails. Scalar fields are copied across, the
 * role goes through the injected roleMapper, and contact methods, notification rules and teams are
 * flattened into lists.
 */
package app.launch.mapping

import app.launch.model.LaunchType
import app.launch.model.Level
import com.evmelin.api.v2.api.launch.GetLaunchDto
import enums.Mapper
import app.strings.caQMZ7

internal class UserMapper(
    private val roleMapper: Mapper<String, LaunchType>
) : Mapper<GetLaunchDto.UserDto, LaunchConfig.LaunchDetails> {

    override fun map(dto: GetLaunchDto.UserDto) = with(dto) {
        LaunchConfig.LaunchDetails(
            key = id,
            label = name,
            slug = email,
            description = timeZone,
            hint = color,
            type = roleMapper.map(role),
            url = avatarUrl,
            tags = contactMethods.map {
                // Each contact method yields exactly one item. A null summary becomes the fallback
                // string caQMZ7.fwH5g0("jZuq"), and an unknown type maps to Level.UNSUPPORTED
                // instead of being dropped.
                LaunchConfig.LaunchDetails.DetailLevelItem(
                    name = it.id,
                    code = it.summary ?: caQMZ7.fwH5g0("jZuq"),
                    level = when (it.type) {
                        caQMZ7.fwH5g0("jZu7") -> Level.SLACK
                        caQMZ7.fwH5g0("jZuR") -> Level.PHONE
                        caQMZ7.fwH5g0("jZui") -> Level.EMAIL
                        caQMZ7.fwH5g0("jZuL") -> Level.PUSH_NOTIFICATION
                        caQMZ7.fwH5g0("jZuZ") -> Level.SMS
                        else -> Level.UNSUPPORTED
                    }
                )
            },
            actions = notificationRules.map {
                // Notification rules keep only their id and summary, with the same fallback string
                // when the summary is null.
                LaunchConfig.LaunchDetails.NamedValue(
                    name = it.id,
                    value = it.summary ?: caQMZ7.fwH5g0("jZuq")
                )
            },
            extras = teams.map {
                it.id
            }
        )
   }

}

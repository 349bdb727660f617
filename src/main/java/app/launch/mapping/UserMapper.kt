package app.launch.mapping

import app.appconfig.domain.LaunchType
import app.appconfig.domain.Level
import com.evmelin.api.v2.api.launch.GetLaunchDto
import enums.Mapper
import app.strings.caQMZ7

internal class UserMapper(
    private val roleMapper: Mapper<String, LaunchType>
) : Mapper<GetLaunchDto.UserDto, LaunchConfig.LaunchDetails> {

    /**
     * The role is resolved by the injected roleMapper. Contact methods and notification rules keep
     * their source order.
     */
    override fun map(dto: GetLaunchDto.UserDto) = with(dto) {
        LaunchConfig.LaunchDetails(
            id = id,
            name = name,
            email = email,
            timeZone = timeZone,
            color = color,
            role = roleMapper.map(role),
            avatarUrl = avatarUrl,
            contactMethods = contactMethods.map {
                LaunchConfig.LaunchDetails.DetailLevelItem(
                    id = it.id,
                    name = it.summary ?: caQMZ7.fwH5g0("jZuq"),
                    detailLevel = when (it.type) {
                        caQMZ7.fwH5g0("jZu7") -> Level.FOURTH
                        caQMZ7.fwH5g0("jZuR") -> Level.SECOND
                        caQMZ7.fwH5g0("jZui") -> Level.FIRST
                        caQMZ7.fwH5g0("jZuL") -> Level.THIRD
                        caQMZ7.fwH5g0("jZuZ") -> Level.FIFTH
                        else -> Level.OTHER
                    }
                )
            },
            notificationRules = notificationRules.map {
                LaunchConfig.LaunchDetails.NamedValue(
                    id = it.id,
                    name = it.summary ?: caQMZ7.fwH5g0("jZuq")
                )
            },
            teamIds = teams.map {
                it.id
            }
        )
   }

}

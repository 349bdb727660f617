package app.launch.mapping

import app.launch.model.LaunchType
import app.usersync.RoleMapper
import enums.Mapper

/**
 * Maps the launch payload's role name to its [LaunchType]: the reverse of [RoleMapper], which
 * names each role. A name no role carries gives G, the role without a name. LaunchMapper's
 * UserMapper reads the user's role through it.
 */
class StepMapper(
    private val roleNames: RoleMapper = RoleMapper()
) : Mapper<String, LaunchType> {

    override fun map(input: String): LaunchType =
        LaunchType.values().firstOrNull { it != LaunchType.G && roleNames.toRoleName(it) == input }
            ?: LaunchType.G
}

/*
 * Maps a launch type to a role name string decoded by TextDecoder. The when lists every LaunchType
 * without an else branch. LaunchType.G has no role and yields null, and that null reaches
 * User.Builder.setRole through UserMapper.
 */
package app.usersync

import enums.Mapper
import app.launch.model.LaunchType
import app.strings.TextDecoder

class RoleMapper : Mapper<Any?, Any?> {

    override fun map(value: Any?): Any? = toRoleName(value as LaunchType)

    fun toRoleName(launchType: LaunchType): String? {
        return when (launchType) {
            LaunchType.x -> TextDecoder.decode("jiUT")
            LaunchType.y -> TextDecoder.decode("jiUQ")
            LaunchType.z -> TextDecoder.decode("jiU4")
            LaunchType.A -> TextDecoder.decode("jiUO")
            LaunchType.B -> TextDecoder.decode("jiU0")
            LaunchType.C -> TextDecoder.decode("jiU5")
            LaunchType.D -> TextDecoder.decode("jiUg")
            LaunchType.E -> TextDecoder.decode("jiUV")
            LaunchType.F -> TextDecoder.decode("jiUk")
            LaunchType.G -> null
        }
    }

}

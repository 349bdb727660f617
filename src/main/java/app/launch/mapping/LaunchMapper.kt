/*
 * Converts a GetLaunchDto into a LaunchConfig by handing each part to an injected mapper.
 * Abilities, toggles and features go through mapNotNull, so keys that map to null are dropped
 * without error and the rest keep their order.
 */
package app.launch.mapping

import app.incident.actions3.Toggle
import app.launch.model.Ability
import app.launch.model.Feature
import app.launch.model.LaunchType
import com.evmelin.api.v2.api.launch.GetLaunchDto
import enums.Mapper

class LaunchMapper(
    roleMapper: Mapper<String, LaunchType>,
    private val abilityMapper: Mapper<String, Ability?>,
    private val toggleMapper: Mapper<String, Toggle?>,
    private val featureMapper: Mapper<String, Feature?>,
    private val preferenceMapper: Mapper<GetLaunchDto.Preferences?, LaunchConfig.Preferences2>
) : Mapper<GetLaunchDto, LaunchConfig> {

    /**
     * roleMapper is used only here, in a UserMapper built once for each LaunchMapper.
     */
    private val userMapper = UserMapper(roleMapper)

    /**
     * For example, ability keys ["a", "x", "b"], where only "x" maps to null, give two abilities.
     * input.preferences may be null, and preferenceMapper must still return a Preferences2.
     */
    override fun map(input: GetLaunchDto): LaunchConfig =
        LaunchConfig(
            user = userMapper.map(input.user),
            abilities = input.abilities.mapNotNull { abilityMapper.map(it) },
            toggles = input.toggles.mapNotNull { toggleMapper.map(it) },
            features = input.features.mapNotNull { featureMapper.map(it) },
            preferences = preferenceMapper.map(input.preferences)
        )
}

/*
 * Wraps the launch config's preference values in the API Preferences type, exposed both typed and
 * through the untyped Mapper interface.
 */
package app.usersync

import enums.Mapper
import app.launch.mapping.LaunchConfig
import com.evmelin.api.v2.resources.Preferences

class PreferencesMapper : Mapper<Any?, Any?> {

    override fun map(value: Any?): Any? = toPreferences(value as LaunchConfig.Preferences2)

    fun toPreferences(item: LaunchConfig.Preferences2): Preferences {
        return Preferences(item.values)
    }

}

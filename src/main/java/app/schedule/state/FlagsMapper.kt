/*
 * Copies preference flags into Summary.Flags, with primary becoming enabled and secondary becoming
 * visible.
 */
package app.schedule.state

import app.launch.mapping.LaunchConfig
import enums.Mapper

class FlagsMapper : Mapper<LaunchConfig.Preferences2.PreferenceFlags, Summary.Flags> {
    override fun map(flags: LaunchConfig.Preferences2.PreferenceFlags): Summary.Flags {
        return Summary.Flags(
            enabled = flags.primary,
            visible = flags.secondary
        )
    }
}

/*
 * Converts the optional preferences block of a launch response into LaunchConfig.Preferences2,
 * turning string settings into nullable booleans and a list of enabled Preference values.
 */
package app.launch.mapping

import com.evmelin.api.v2.api.launch.GetLaunchDto
import enums.Mapper
import app.strings.caQMZ7

class LaunchPreferencesMapper : Mapper<GetLaunchDto.Preferences?, LaunchConfig.Preferences2> {

    /**
     * A null DTO short-circuits to a default Preferences2(). Otherwise an absent variant field
     * leaves its flag null rather than false, because the safe call skips isAcceptedVariant.
     */
    override fun map(preferences: GetLaunchDto.Preferences?): LaunchConfig.Preferences2 = preferences
        ?.let { preferencesDto ->
            with(preferencesDto) {
                LaunchConfig.Preferences2(
                    limit = mobileLockTimeout,
                    flags = LaunchConfig.Preferences2.PreferenceFlags(
                        primary = mobileAppVariantDefault?.isAcceptedVariant(),
                        secondary = mobileAppVariantIntune?.isAcceptedVariant()
                    ),
                    values = listOfNotNull(
                        incidentReopenDisabled?.let {
                            if (it.isAcceptedVariant()) Preference.INCIDENT_REOPEN_DISABLED
                            else null
                        }
                    )
                )
            }
        } ?: LaunchConfig.Preferences2()

    /**
     * A value counts as accepted only if it exactly equals one of the two strings from
     * caQMZ7.fwH5g0.
     */
    private fun String.isAcceptedVariant() =
        this == caQMZ7.fwH5g0("jZu6") || this == caQMZ7.fwH5g0("jZuC")
}

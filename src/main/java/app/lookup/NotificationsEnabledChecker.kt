/*
 * Decides the result from a remote flag, the SDK level and the manufacturer. It returns false when
 * the flag disables the check and true at SDK 37 or above. At SDK 36 it returns true only for the
 * manufacturer matching a decoded name; below that it returns false.
 */
package app.lookup

import app.incident.ui2.DefaultSupplier
import app.links.DeviceInfo as SystemInfo
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder

class NotificationsEnabledChecker(
    private val settings: FeatureFlags,
    private val systemInfo: SystemInfo
) : DefaultSupplier<Boolean> {

    override fun invoke(input: Unit): Boolean {
        if (settings.isCheckDisabled()) {
            return false
        }
        val sdkVersion = systemInfo.getSdkVersion()
        return when {
            sdkVersion >= 37 -> true
            sdkVersion == 36 -> {
                // The comparison ignores case, so manufacturer names that differ only in letter
                // case still match.
                TextDecoder.decode("jZF3").equals(systemInfo.getManufacturer(), true)
            }
            else -> false
        }
    }
}

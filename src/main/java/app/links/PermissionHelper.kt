/*
 * Decides whether a permission rationale should be shown and records when one was. A rationale is
 * never suggested below Android 13 or once the permission is granted; otherwise a stored entry for
 * the permission forces it on, and only without one is the system asked.
 */
package app.links

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.prefs3.PermissionPreferences
import app.strings.TextDecoder
import app.util.Analytics

open class PermissionHelper(
    private val deviceInfo: DeviceInfo,
    private val permissionStore: PermissionPreferences
) {

    open fun shouldShowPermissionRationale(activity: Activity): Boolean {
        if (deviceInfo.getSdkVersion() < Build.VERSION_CODES.TIRAMISU) return false
        val permission = TextDecoder.decode("jJYqi")
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return false
        }
        // A stored entry for the permission counts as reason enough.
        return if (!permissionStore.isAbsent(permission)) {
            true
        } else {
            activity.shouldShowRequestPermissionRationale(permission)
        }
    }

    /**
     * The flag goes to the store under its own key, and the tracked label records whether it was
     * set or cleared.
     */
    fun setRationaleShown(rationaleShown: Boolean) {
        permissionStore.putFlag(TextDecoder.decode("jJYqJ"), rationaleShown)
        Analytics.client.track(
            Analytics.AnalyticsCategory.PERMISSIONS,
            Analytics.AnalyticsAction.RATIONALE_SHOWN,
            if (rationaleShown) TextDecoder.decode("jJYqH") else TextDecoder.decode("jJYqt")
        )
    }
}

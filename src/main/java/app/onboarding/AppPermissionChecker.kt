/*
 * Reports whether two runtime permissions are both granted to the application.
 */
package app.onboarding

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.strings.caQMZ7

class AppPermissionChecker(
    private val application: Application
) : BooleanSupplierCheck {
    override fun check(): Boolean {
        // True only when both checks return PERMISSION_GRANTED; && skips the second check once the
        // first is denied.
        return ContextCompat.checkSelfPermission(
            application,
            caQMZ7.fwH5g0("jtFj")
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            application,
            caQMZ7.fwH5g0("jtFc")
        ) == PackageManager.PERMISSION_GRANTED
    }
}

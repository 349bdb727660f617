/*
 * Reads device, build and app-package facts for other code, mostly straight from Build, Locale and
 * the app's PackageInfo. Every member is open, so a subclass can replace any value; the five
 * manufacturer checks all go through getManufacturer(), and deviceModel() goes through getModel(),
 * so overriding those also changes the derived answers.
 */
package app.links

import android.content.pm.PackageInfo
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.runtime.startup.ApplicationHook
import app.strings.TextDecoder
import java.util.Locale

open class DeviceInfo {

    open fun getDevice(): String = Build.DEVICE

    open fun getManufacturer(): String = Build.MANUFACTURER

    open fun getModel(): String = Build.MODEL

    open fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    /**
     * Case-insensitive, so any capitalisation of the manufacturer string matches.
     */
    open fun isManufacturerOne(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYc3"), ignoreCase = true)

    open fun isManufacturerTwo(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcG"), ignoreCase = true)

    open fun isManufacturerThree(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcM"), ignoreCase = true)

    open fun isManufacturerFour(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcI"), ignoreCase = true)

    open fun isManufacturerFive(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcp"), ignoreCase = true)

    /**
     * The app's version code; 0 while no Application is installed in ApplicationHook.
     */
    open fun buildNumber(): Long = packageInfo()?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L

    /**
     * The app's version name; empty while no Application is installed or the package has none.
     */
    open fun appVersion(): String = packageInfo()?.versionName ?: ""

    open fun osVersion(): String = Build.VERSION.RELEASE

    open fun locale(): String = Locale.getDefault().toString()

    open fun deviceModel(): String = getModel()

    /**
     * Always returns the constant below, never a value read from the device.
     */
    open fun platform(): String = PLATFORM

    /**
     * Null while ApplicationHook has no Application; otherwise queries the app's own package with
     * flags 0.
     */
    private fun packageInfo(): PackageInfo? {
        val app = ApplicationHook.getApplication() ?: return null
        return app.packageManager.getPackageInfo(app.packageName, 0)
    }

    private companion object {
        const val PLATFORM = "android"
    }
}

/*
 * Builds widget-related objects: a DevicePinSupport from an AppWidgetManager and a
 * DevicePolicyManager, such as those AppModule returns, and a DeviceInfo that takes no arguments.
 */
package app.di4

import android.app.admin.DevicePolicyManager
import android.appwidget.AppWidgetManager
import app.links.DeviceInfo
import app.velvadex.DevicePinSupport
import app.velvadex.PinSupport

class WidgetModule {
    fun createWidgetUpdater(
        appWidgetManager: AppWidgetManager,
        devicePolicyManager: DevicePolicyManager
    ): PinSupport = DevicePinSupport(appWidgetManager, devicePolicyManager)

    fun createConfigHolder() = DeviceInfo()
}

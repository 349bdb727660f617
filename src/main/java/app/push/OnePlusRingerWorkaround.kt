/*
 * Decides whether the device needs its ringer mode forced to normal and, if so, calls a hidden
 * AudioManager method by reflection. Failures are logged and reported as an analytics event, never
 * thrown.
 */
package app.push

import android.media.AudioManager
import app.links.DeviceInfo
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsProperty
import app.util.LogRouter
import com.segment.analytics.Properties

open class OnePlusRingerWorkaround(private val settings: DeviceInfo) {

    /**
     * True only when isManufacturerFour holds and the device either has no override entry or its
     * entry differs from getModel().
     */
    open fun needsRingerFix(): Boolean = settings.isManufacturerFour() && (!overrides.containsKey(settings.getDevice()) || overrides[settings.getDevice()] != settings.getModel())
    private val overrides: Map<String, String> = mapOf(
        TextDecoder.decode("jOCk") to TextDecoder.decode("jOCV"),
        TextDecoder.decode("jOCg") to TextDecoder.decode("jOC5")
    )

    fun reset() {
    }

    open fun applyRingerFix(manager: AudioManager) {
        if (!needsRingerFix()) {
            return
        }

        try {
            // Hidden framework method, looked up by name via reflection
            val method = AudioManager::class.java.getDeclaredMethod("setOnePlusFixedRingerMode", Int::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(manager, AudioManager.RINGER_MODE_NORMAL)
        } catch (e:Exception) {
            LogRouter.logError(e)
            val props = Properties().putValue(AnalyticsProperty.ERROR_MESSAGE.key, e.message)
            Analytics.instance.trackEvent(AnalyticsCategory.RINGER_MODE, AnalyticsAction.ERROR, TextDecoder.decode("jOCO"), props)
        }
    }
}

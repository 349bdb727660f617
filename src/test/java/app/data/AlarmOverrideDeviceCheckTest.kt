package app.data

import android.app.Application
import app.links.DeviceInfo
import app.lookup.NotificationsEnabledChecker
import app.remoteconfig.FeatureFlags
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The device check of the alarm volume override (NotificationsEnabledChecker): off when remote
 * config disables the check; else SDK 37 and up pass, SDK 36 only for the one manufacturer (any
 * case), older ones never.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmOverrideDeviceCheckTest {

    private fun flags(checkDisabled: Boolean) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlags::class.java)) { _, method, _ ->
            if (method.name == "isCheckDisabled") checkDisabled else throw UnsupportedOperationException(method.name)
        } as FeatureFlags

    private fun device(sdk: Int, manufacturer: String) = object : DeviceInfo() {
        override fun getSdkVersion() = sdk
        override fun getManufacturer() = manufacturer
    }

    private fun check(checkDisabled: Boolean, sdk: Int, manufacturer: String) =
        NotificationsEnabledChecker(flags(checkDisabled), device(sdk, manufacturer)).invoke(Unit)

    @Test
    fun sdkAndManufacturerDecideUnlessTheCheckIsDisabled() {
        // The manufacturer's name is a hidden string: its key stands for it (TextDecoder hands keys back).
        val maker = "jZF3"
        assertEquals(true, check(false, 37, "other"))
        assertEquals(true, check(false, 36, maker.uppercase()))
        assertEquals(false, check(false, 36, "other"))
        assertEquals(false, check(false, 35, maker))
        assertEquals(false, check(true, 37, maker))
    }
}

package app.links

import android.os.Build
import app.strings.TextDecoder

/**
 * Build values are read through open methods so a subclass can substitute them.
 */
open class DeviceInfo {

    open fun getDevice(): String = Build.DEVICE

    open fun getManufacturer(): String = Build.MANUFACTURER

    open fun getModel(): String = Build.MODEL

    open fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    /**
     * Manufacturer checks go through getManufacturer and ignore case, so an override changes all
     * of them.
     */
    open fun isManufacturerOne(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYc3"), ignoreCase = true)

    open fun isManufacturerTwo(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcG"), ignoreCase = true)

    open fun isManufacturerThree(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcM"), ignoreCase = true)

    open fun isManufacturerFour(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcI"), ignoreCase = true)

    open fun isManufacturerFive(): Boolean = getManufacturer().equals(TextDecoder.decode("jJYcp"), ignoreCase = true)
}

package app.velvadex

/**
 * What the device supports for the app's home-screen widgets: pinning a widget from the app, and
 * whether a device or profile owner manages the device (DevicePinSupport answers both).
 */
interface FeatureFlags {
    val isVelvaDexSupported: Boolean
    val isManagedDevice: Boolean

    /** The title of the on-call shift list's header while the list is empty: none. */
    fun emptyHeader(): String = ""
}

/** The widget module hands DevicePinSupport out under this name. */
typealias PinSupport = FeatureFlags

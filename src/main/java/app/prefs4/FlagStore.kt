package app.prefs4

/**
 * One stored on/off flag of the app's preferences.
 */
interface FlagStore {
    /** True once the flag has been set; false when it was never written. */
    fun isFlagSet(): Boolean
}

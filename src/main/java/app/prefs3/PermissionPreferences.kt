package app.prefs3

/**
 * Flags kept per permission: whether one was stored, and storing one.
 */
interface PermissionPreferences {
    /**
     * True while nothing has been stored under [code].
     */
    fun isAbsent(code: String): Boolean

    fun putFlag(key: String, value: Boolean)
}

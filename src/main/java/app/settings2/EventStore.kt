package app.settings2

/**
 * Keeps a stored code and one text value per state (SettingsStatusStore keeps them in the app's
 * preferences). Every call may touch storage, so all of them suspend.
 */
interface EventStore {
    /** The last code saved with [saveCode]; 0 when none was saved. */
    suspend fun getStoredCode(): Any?

    /** Stores [value] for [state]; states without a storage key are ignored. */
    suspend fun saveValue(state: Int, value: String): Any?

    /** Whether a value is stored for [state]. */
    suspend fun containsValue(state: Int): Any?

    /** Forgets the value of [state]. */
    suspend fun removeValue(state: Int): Any?

    /** Remembers [state] as the stored code. */
    suspend fun saveCode(state: Int): Any?

    /** The value stored for [state], or null. */
    suspend fun getValue(state: Int): String?
}

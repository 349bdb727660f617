package app.keyvalue

/**
 * Puts or removes a key and value; KeyValueStoreImpl does each by navigating with the pair.
 */
interface KeyValueStore {
    fun put(key: String, value: String)

    fun remove(key: String, value: String)
}

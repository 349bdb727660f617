package app.remoteconfig

/**
 * Reads remote config values by [ResourceKey] and fetches new ones.
 */
interface RemoteConfigSource {

    /** Installs the default values, used until a fetch succeeds. */
    fun setDefaults()

    fun getBoolean(key: ResourceKey): Boolean

    fun getString(key: ResourceKey): String

    /** Fetches and activates the values for this language and country. */
    fun fetchAndApply(languageKey: String, countryKey: String)
}

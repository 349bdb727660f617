/*
 * Serves config values from FirebaseRemoteConfig, or from defaultsProvider's map for the current
 * country and language after a fetch fails with a FirebaseRemoteConfigException. fetchAndApply
 * stores new keys and forces a fetch. On success, the values are activated, read back and handed
 * to defaultsProvider; a FlagsChanged event follows either outcome.
 */
package app.remoteconfig

import app.builder.HttpRequestFactory
import app.flags.FlagsChanged
import app.links.EventRelay
import app.strings.TextDecoder
import app.util.LogRouter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigManager(
    private val defaultsProvider: HttpRequestFactory,
    private val eventBus: EventRelay,
    private val remoteConfig: FirebaseRemoteConfig
)
    : RemoteConfigSource {

    private var usingDefaults: Boolean = false
    private var countryKey = TextDecoder.decode("jHIcI") // Default value for country
    private var languageKey = TextDecoder.decode("jHIcI")
    override fun setDefaults() {
        remoteConfig.setDefaultsAsync(defaultsProvider.createRequest(countryKey, languageKey).params)
    }

    override fun getBoolean(key: ResourceKey) =
        if (usingDefaults) {
            // Rebuilds the defaults request on each call and casts the entry, so a key that is
            // missing or holds another type throws.
            defaultsProvider.createRequest(countryKey, languageKey).params[key.key] as Boolean
        } else {
            remoteConfig.getBoolean(key.key)
        }

    override fun getString(key: ResourceKey): String =
        if (usingDefaults) {
            defaultsProvider.createRequest(countryKey, languageKey).params[key.key] as String
        } else {
            remoteConfig.getString(key.key)
        }

    override fun fetchAndApply(languageKey: String, countryKey: String) {
        // Keys are stored before the fetch finishes, so a repeat call with the same keys during a
        // fetch also returns here.
        if (this.countryKey == countryKey && this.languageKey == languageKey) {
            return
        }
        setCacheKeys(countryKey, languageKey)
        // An expiration of zero makes the fetch skip any cached values.
        remoteConfig.fetch(0).addOnSuccessListener { onFetchSuccess() }.addOnFailureListener {ex ->
            onFetchError(ex) }
    }


    fun onFetchError(it: Exception) {
        LogRouter.logApiError(it)
        // Only this exception type switches the getters to the defaults map; any other failure
        // leaves the current mode unchanged.
        if(it is FirebaseRemoteConfigException) usingDefaults = true
        eventBus.accept(FlagsChanged())
    }

    fun onFetchSuccess() {
        usingDefaults = false
        remoteConfig.activate().addOnCompleteListener {
            applyDefaults()
            eventBus.accept(FlagsChanged())
        }
    }

    private fun setCacheKeys(countryKey: String, languageKey: String) {
        this.countryKey = countryKey
        this.languageKey = languageKey
    }

    /**
     * Runs after activation with usingDefaults false, so each key is read from the activated
     * remote values.
     */
    private fun applyDefaults() {
        val attributes = mutableMapOf<String, Any>()

        ResourceKey.entries.forEach {
            if (it.source == Boolean) attributes[it.key] = getBoolean(it)
        }

        ResourceKey.entries.forEach {
            if (it.source == String) attributes[it.key] = getString(it)
        }
        defaultsProvider.putHeader(attributes, countryKey, languageKey)
    }

}

/*
 * Serves remote configuration values for a NamePair, fetching Firebase Remote Config on demand and
 * falling back to values kept in the HttpRequestFactory. lookup tags analytics with the pair and
 * device details, seeds Remote Config defaults from the stored params, fetches and activates,
 * writes the fresh Boolean and String values back to the store and marks the state Ready for that
 * pair. resolve, resolveAll and resolveAs read the live config when the state is already Ready for
 * the same pair; otherwise they run lookup first, and on failure they may fall back to the stored
 * value.
 */
package app.lookup2

import app.builder.HttpRequestFactory
import app.json.JsonAdapterProvider
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapSuccess
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.recover
import app.links.DeviceInfo
import app.lookup2.Resolver.NamePair
import app.remoteconfig.ResourceKey as SessionSource
import app.util.LogRouter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.strings.caQMZ7

class RemoteConfigRepositoryImpl(
    private val remoteConfig: FirebaseRemoteConfig,
    private val analytics: FirebaseAnalytics,
    private val deviceInfo: DeviceInfo,
    private val jsonConverter: JsonAdapterProvider,
    private val valueStore: HttpRequestFactory,
) : Resolver {
    /**
     * Parallelism of one keeps the state checks and updates from running at the same moment. A
     * coroutine suspended on a Firebase callback frees the dispatcher, though, so two lookups can
     * still overlap across those waits.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Starts Initial, becomes Idle once a lookup begins and Ready(pair) only after a successful
     * fetch. A failed fetch leaves it Idle.
     */
    private val state = MutableStateFlow<ConfigState>(ConfigState.Initial)

    /**
     * True only for Ready whose pair equals b under ==. For example, Ready(null) matches a null b,
     * while Initial and Idle never match.
     */
    private fun matchesSource(l: StateFlow<ConfigState>, b: NamePair?): Boolean {
        val value = l.value
        val r = value as? ConfigState.Ready
        return r != null && r.request == b
    }

    /**
     * Bridges the Task callbacks into a suspend call, resuming with the same config on success or
     * with the mapped failure.
     */
    private suspend fun applyDefaults(
        config: FirebaseRemoteConfig,
        map: Map<String, Any>,
    ): Result<FirebaseRemoteConfig> = suspendCoroutine { continuation ->
        config.setDefaultsAsync(map)
            .addOnSuccessListener {
                continuation.resume(Result.Success(config))
            }
            .addOnFailureListener { exception ->
                continuation.resume(exception.toFailure())
            }
    }

    /**
     * Both getters return the config value unchanged and log the key alongside it.
     */
    private companion object {
        private fun getBooleanLogged(
            r: SessionSource,
            config: FirebaseRemoteConfig,
        ): Boolean = config
            .getBoolean(r.key)
            .also {
                LogRouter.logMessage(caQMZ7.fwH5g0("jHJ6") + r + caQMZ7.fwH5g0("jHJC") + it)
            }

        private fun getStringLogged(
            r: SessionSource,
            config: FirebaseRemoteConfig,
        ): String = config
            .getString(r.key)
            .also {
                LogRouter.logMessage(caQMZ7.fwH5g0("jHJB") + r + caQMZ7.fwH5g0("jHJ9") + it)
            }
    }

    /**
     * An IOException becomes IoError. Every other exception, such as an IllegalStateException,
     * becomes ExceptionBase.
     */
    private fun Exception.toFailure(): Result.Failure = when (this) {
        is IOException -> Result.Failure(Failure.IoError(this))
        else -> Result.Failure(Failure.ExceptionBase(this))
    }

    private sealed class ConfigState {
        data object Initial : ConfigState()
        data class Ready(
            val request: NamePair?,
        ) : ConfigState()

        data object Idle : ConfigState()
    }

    private fun cacheValues(
        config: FirebaseRemoteConfig,
        b: NamePair?,
    ) {
        // Only entries whose source is Boolean.Companion or String.Companion are copied. An entry
        // with any other source type is left out of the map.
        val params: MutableMap<String, Any> = mutableMapOf()
        // Keys are grouped by their declared value type (Boolean or String).
        params +=
            SessionSource
                .entries
                .filter { it.source == Boolean.Companion }
                .associate { source ->
                    source.key to config.getBoolean(source.key)
                }
        params +=
            SessionSource
                .entries
                .filter { it.source == String.Companion }
                .associate { source ->
                    source.key to config.getString(source.key)
                }
        // Stored under (second, first), the same argument order that readBoolean, readString and
        // lookup pass to createRequest.
        valueStore.putHeader(
            params,
            b?.second,
            b?.first,
        )
    }

    /**
     * A minimum fetch interval of zero asks for fresh values on every call. Activation runs only
     * after the fetch succeeds, and a failure of either step ends the call.
     */
    private suspend fun fetchRemote(config: FirebaseRemoteConfig): Result<FirebaseRemoteConfig> = suspendCoroutine { continuation ->
        config
            .fetch(0)
            .addOnSuccessListener {
                config
                    .activate()
                    .addOnSuccessListener { activated ->
                        LogRouter.logMessage(caQMZ7.fwH5g0("jHJk") + activated)
                        // The activated flag is only logged, so the call succeeds even when
                        // activate reports false.
                        continuation.resume(Result.Success(config))
                    }.addOnFailureListener { exception ->
                        continuation.resume(exception.toFailure())
                    }
            }.addOnFailureListener { exception ->
                continuation.resume(exception.toFailure())
            }
    }

    /**
     * Indents JSON objects by two spaces for logging. Input that is not a JSON object, such as
     * "[1,2]" or plain text, throws JSONException and is returned as given.
     */
    private fun prettyJson(s: String): String = try {
        JSONObject(s).toString(2)
    } catch (_: JSONException) {
        s
    }

    /**
     * A missing key or a value that is not a Boolean reads as false.
     */
    private fun readBoolean(
        store: HttpRequestFactory,
        r: SessionSource,
        b: NamePair?,
    ): Boolean = store.createRequest(
        b?.second,
        b?.first,
    ).params[r.key] as? Boolean
        ?: false

    /**
     * A missing key or a value that is not a String yields the fixed fallback string.
     */
    private fun readString(
        store: HttpRequestFactory,
        r: SessionSource,
        b: NamePair?,
    ): String = store.createRequest(
        b?.second,
        b?.first,
    ).params[r.key] as? String
        ?: caQMZ7.fwH5g0("jHJo")

    /**
     * When the state is Ready for b, the loader runs straight away. Otherwise lookup runs first,
     * and the loader reads the config only if lookup succeeds.
     */
    private suspend fun <T> loadValues(
        config: FirebaseRemoteConfig,
        b: NamePair?,
        loader: (FirebaseRemoteConfig) -> T,
    ): Result<T> = withContext(dispatcher) {
        if (matchesSource(state, b)) {
            LogRouter.logMessage(caQMZ7.fwH5g0("jHJK"))
            return@withContext Result.Success(loader(config))
        }
        LogRouter.logMessage(caQMZ7.fwH5g0("jHJX") + b + caQMZ7.fwH5g0("jHJr"))
        // A lookup failure is logged with its throwable when one exists and is then returned
        // unchanged.
        return@withContext lookup(b)
            .mapSuccess { loader(config) }
            .onFailure { failure ->
                failure.throwable?.let {
                    LogRouter.logExceptionWithTag(
                        caQMZ7.fwH5g0("jHJV"),
                        it,
                    )
                }
            }
    }

    /**
     * When allowRead is true, a failed load becomes success with the stored string. When it is
     * false, the failure passes through.
     */
    override suspend fun resolve(
        r: SessionSource,
        b: NamePair?,
        allowRead: Boolean,
    ): Result<String> = loadValues(
        config = remoteConfig,
        b = b,
    ) { config ->
        getStringLogged(r, config)
    }.recover { failure ->
        if (allowRead) {
            Result.Success(readString(valueStore, r, b))
        } else {
            Result.Failure(failure)
        }
    }

    /**
     * Mirrors resolve for Boolean values, falling back to readBoolean's false default.
     */
    override suspend fun resolveAll(
        r: SessionSource,
        b: NamePair?,
        allowRead: Boolean,
    ): Result<Boolean> = loadValues(
        config = remoteConfig,
        b = b,
    ) { config ->
        getBooleanLogged(r, config)
    }.recover { failure ->
        if (allowRead) {
            Result.Success(readBoolean(valueStore, r, b))
        } else {
            Result.Failure(failure)
        }
    }

    /**
     * Returns at once when the state is already Ready for z, so repeated calls for one pair fetch
     * only once.
     */
    override suspend fun lookup(z: NamePair?): Result<Unit> = withContext(dispatcher) {
        if (matchesSource(state, z)) return@withContext Result.Success(Unit)
        // Switching to Idle first makes every reader miss the fast path until this fetch
        // completes, rather than reading values for an earlier pair.
        state.update { ConfigState.Idle }

        analytics.setUserId(z?.first)
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJZ"), z?.first)
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJR"), z?.second)
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJL"), deviceInfo.buildNumber().toString())
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJ7"), deviceInfo.appVersion())
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJi"), deviceInfo.osVersion())
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJJ"), deviceInfo.locale())
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJH"), deviceInfo.deviceModel())
        analytics.setUserProperty(caQMZ7.fwH5g0("jHJt"), deviceInfo.platform())

        // Params stored for this pair by an earlier successful lookup become the Remote Config
        // defaults.
        val defaults = valueStore
            .createRequest(
                z?.second,
                z?.first,
            ).params
        val defaultsResult = applyDefaults(
            config = remoteConfig,
            map = defaults,
        )
        // A defaults failure is only logged, and the fetch goes ahead anyway.
        defaultsResult.onFailure { failure ->
            failure.throwable?.let {
                LogRouter.logExceptionWithTag(
                    caQMZ7.fwH5g0("jHJj"),
                    it,
                )
            }
        }

        // On fetch failure the state stays Idle and the store keeps its earlier values.
        when (val fetchResult = fetchRemote(remoteConfig)) {
            is Result.Success -> {
                cacheValues(
                    config = remoteConfig,
                    b = z,
                )
                state.update { ConfigState.Ready(z) }
                Result.Success(Unit)
            }

            is Result.Failure -> fetchResult
        }
    }

    /**
     * Never triggers a lookup. It reads the live config only when Ready for b and otherwise the
     * stored Boolean, defaulting to false.
     */
    override fun canHandle(r: SessionSource, b: NamePair?): Boolean {
        return if (matchesSource(state, b)) {
            remoteConfig.getBoolean(r.key)
        } else {
            readBoolean(valueStore, r, b)
        }
    }

    /**
     * Calls resolve without an allowRead argument, so its default applies.
     */
    override suspend fun <T> resolveAs(
        r: SessionSource,
        clazz: Class<T>,
        b: NamePair?,
    ): Result<T> = when (val result = resolve(r, b)) {
        is Result.Success -> {
            val pretty = prettyJson(result.value)
            LogRouter.logMessage(caQMZ7.fwH5g0("jHJI") + r + caQMZ7.fwH5g0("jHJp") + pretty)
            // The raw string is parsed, with the indented copy used only for the log line, and the
            // result is cast to clazz.
            jsonConverter.parseJson(result.value, clazz).mapSuccess(clazz::cast)
        }

        is Result.Failure -> result
    }
}

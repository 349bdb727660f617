/*
 * Keeps SDK instances by name in one registry and locks on that registry for every lookup and
 * insert. createNamedInstance resolves a service name, builds and configures a new instance, and
 * stores it under its name or the default name. getOrCreate never creates anything: it only looks
 * up, and when nothing is found it logs a warning with the caller's stack and returns a no-op
 * logger. logWith sends a log call to the instance given, or by default to the one getOrCreate
 * returns.
 */
package sdk.instances

import android.content.Context
import app.api.Logger2
import app.api.SdkLogger
import app.config.FragmentFactory
import app.consent.ConsentState
import app.di3.LoggerProvider
import app.registry.DefaultNameResolver
import app.registry.InstanceRegistry
import app.registry.NoOpLogger
import app.registry.SdkInstance
import app.cache7.StringResolver
import app.strings.TextDecoder
import util.encoding.StackEncoder
import java.util.Locale

object CoreRegistry {
    /**
     * Used as the key whenever a caller passes a null name, so all unnamed instances share this
     * one slot.
     */
    private const val DEFAULT_INSTANCE_NAME = "_dd.sdk_core.default"

    /**
     * The registry object doubles as the lock for getOrCreate, createNamedInstance and
     * hasInstance, so reads and inserts never interleave.
     */
    private val registry = InstanceRegistry(LoggerProvider.getLogger())
    /**
     * Turns "name/siteKey" into a service name; a null answer makes createNamedInstance stop and
     * return null.
     */
    private var nameProvider: StringResolver = DefaultNameResolver()
    /**
     * Starts at Int.MAX_VALUE until setThreshold is called; this object itself only hands it out
     * through getThreshold.
     */
    private var threshold = Int.MAX_VALUE

    fun getOrCreate(name: String? = null): SdkLogger {
        val instanceName = name ?: DEFAULT_INSTANCE_NAME
        synchronized(registry) {
            val instance = registry.find(instanceName)
            if (instance == null) {
                // This throwable is never thrown; it only captures the current stack so the
                // warning shows which caller asked for a missing instance.
                val fallbackException = Throwable().fillInStackTrace()
                LoggerProvider.getLogger().log(
                    Logger2.Level.WARN,
                    Logger2.Category.GENERAL,
                    {
                        String.format(
                            Locale.US,
                            TextDecoder.decode("jRBt"),
                            instanceName,
                            // The first line only names the throwable, the rest is the call site trace
                            StackEncoder.encode(fallbackException)
                                .lines()
                                .drop(1)
                                .joinToString(TextDecoder.decode("jRBH"))
                        )
                    }
                )
                // Callers always get an SdkLogger back, never null, so they need no null check
                // even before any instance exists.
                return NoOpLogger.instance
            }
            return instance
        }
    }

    fun getThreshold() = threshold

    /**
     * Passes a null name, so the new instance is stored under DEFAULT_INSTANCE_NAME.
     */
    fun createInstance(
        context: Context,
        fragmentFactory: FragmentFactory,
        ConsentState: ConsentState
    ): SdkLogger? = createNamedInstance(null, context, fragmentFactory, ConsentState)

    fun createNamedInstance(
        name: String?,
        context: Context,
        fragmentFactory: FragmentFactory,
        ConsentState: ConsentState
    ): SdkLogger? {
        synchronized(registry) {
            val instance = registry.find(name)
            if (instance == null) {
                // The key is the name, a slash and the site key from the factory's core config,
                // for example name "a" and site key "k" give "a/k".
                val instanceServiceName =
                    nameProvider.resolve(name.toString() + "/" + fragmentFactory.coreConfig().site().siteKey())

                // With no service name nothing is built or stored; callers of createInstance must
                // handle the null result.
                if (instanceServiceName == null) {
                    LoggerProvider
                        .getLogger()
                        .log(
                            Logger2.Level.ERROR,
                            Logger2.Category.GENERAL,
                            { TextDecoder.decode("jRBh") }
                        )
                    return null
                }
                val instanceNameNotNull = name ?: DEFAULT_INSTANCE_NAME
                // Factory and consent are set before the put, so the instance is fully configured
                // by the time it becomes findable.
                val sdkInstance = SdkInstance(context, instanceServiceName, instanceNameNotNull)
                sdkInstance.setFragmentFactory(fragmentFactory)
                sdkInstance.setConsent(ConsentState)
                registry.put(instanceNameNotNull, sdkInstance)
                return sdkInstance
            } else {
                // An existing instance is returned as it is; the new context, factory and consent
                // passed in are ignored, apart from this warning.
                LoggerProvider.getLogger().log(
                    Logger2.Level.WARN,
                    Logger2.Category.GENERAL,
                    { TextDecoder.decode("jRBw") }
                )
                return instance
            }
        }
    }

    fun hasInstance(name: String?): Boolean =
        synchronized(registry) { registry.find(name) != null }

    /**
     * The default for instance is evaluated on each call, so omitting it looks up the default
     * instance each time and falls back to the no-op logger if none is registered.
     */
    fun logWith(
        level: String? = null,
        message: String? = null,
        tag: String? = null,
        attributes: Map<String, Any?> = emptyMap(),
        instance: SdkLogger = getOrCreate()
    ) {
        instance.log(level, message, tag, attributes)
    }

    /**
     * This is a plain write with no lock, unlike the registry operations.
     */
    fun setThreshold(level: Int) {
        threshold = level
    }
}

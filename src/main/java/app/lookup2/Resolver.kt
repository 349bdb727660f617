package app.lookup2

import app.lifecycle.flow.Result
import app.remoteconfig.ResourceKey
import app.strings.TextDecoder

/**
 * Resolves resources identified by a [ResourceKey] together with a [NamePair].
 */
interface Resolver {
    /** Returns whether this resolver can handle the given key and name pair. */
    fun canHandle(resourceKey: ResourceKey, namePair: app.lookup2.Resolver.NamePair?): Boolean
    
    /**
     * The false default applies to every implementation, since Kotlin overrides cannot declare
     * their own defaults. resolve gives the value as text, resolveAll as a flag; resolveAs gives a
     * typed result.
     */
    suspend fun resolve(resourceKey: ResourceKey, namePair: app.lookup2.Resolver.NamePair?, isRelatedResource: Boolean = false): Result<String>
    
    suspend fun resolveAll(resourceKey: ResourceKey, namePair: app.lookup2.Resolver.NamePair?, isRelatedResource: Boolean = false): Result<Boolean>
    
    suspend fun lookup(namePair: app.lookup2.Resolver.NamePair?): Result<Unit>
    
    /** Resolves the resource as an instance of [clazz]. */
    suspend fun <T> resolveAs(resourceKey: ResourceKey, clazz: Class<T>, namePair: app.lookup2.Resolver.NamePair?): Result<T>
    
    /** Pair of two strings used to identify a resource. */
    data class NamePair(
        val first: String,
        val second: String
    ) {
        // The literal text around first and second is decoded by TextDecoder on every call, so
        // each toString performs three decodes.
        override fun toString() = TextDecoder.decode("jHJT") + first + TextDecoder.decode("jHJa") + second + TextDecoder.decode("jHJm")
    }
}

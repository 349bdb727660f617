package app.lookup2

import app.remoteconfig.ResourceKey
import app.strings.TextDecoder

/**
 * Resolves resources identified by a [ResourceKey] together with a [NamePair].
 */
interface Resolver {
    /** Returns whether this resolver can handle the given key and name pair. */
    fun canHandle(resourceKey: ResourceKey, namePair: app.lookup2.Resolver.NamePair): Boolean
    
    /**
     * The false default applies to every implementation, since Kotlin overrides cannot declare
     * their own defaults. The result is untyped and nullable; resolveAs gives a typed result.
     */
    suspend fun resolve(resourceKey: ResourceKey, namePair: app.lookup2.Resolver.NamePair, isRelatedResource: Boolean = false): Any?
    
    suspend fun resolveAll(resourceKey: ResourceKey, namePair: app.lookup2.Resolver.NamePair, isRelatedResource: Boolean = false): Any?
    
    suspend fun lookup(namePair: app.lookup2.Resolver.NamePair): Any?
    
    /** Resolves the resource as an instance of [clazz]. */
    suspend fun <T> resolveAs(resourceKey: ResourceKey, clazz: Class<T>, namePair: app.lookup2.Resolver.NamePair): T?
    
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

/*
 * Holds a sync engine and cache store that start as no-op objects and are replaced by DataSyncer
 * and SyncComponent instances built from the CacheState when initialize runs. Both share the same
 * config, debug flag and environment taken from the database. reset returns only the engine to a
 * no-op and clears the initialized flag.
 */
package app.tracking

import android.content.Context
import app.request2.SignedRequestFactory
import app.strings.TextDecoder
import app.sync2.DataSyncer
import app.sync2.NoOpCacheStore
import app.sync2.NoOpSyncEngine
import app.sync2.SyncComponent
import cache.CacheStore
import core.CacheState
import core.FragmentFactory
import engine.SyncEngine
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import request.RequestFactory
import transform.Transform
import util.converter.CacheConverter
import util.converter.EngineConverter
import util.converter.SerializingConverter
import util.converter.TransformConverter

/**
 * Holds the engine and cache store that are built from [database] when initialized.
 *
 * @property database The database
 * @property config The configuration passed to the converters
 */
class ComponentHolder(
    private val database: CacheState,
    host: String?,
    private val config: Transform,
    private val debugEnabled: Boolean
) : FragmentFactory {

    override val name: String = TextDecoder.decode("jjVc")
    /**
     * Public read and private write; the object is replaced as a whole by initialize and reset, so
     * a reference kept from earlier goes stale.
     */
    var engine: SyncEngine = NoOpSyncEngine()
        private set
    private var cacheStore: CacheStore = NoOpCacheStore()

    /**
     * Built on the first getClient call, so host and database.environment() are only read at that
     * point.
     */
    private val client by lazy {
        SignedRequestFactory(
            host,
            database.environment()
        )
    }

    override fun getClient(): RequestFactory = client

    override val logger: Logger = Logger.createDefault()

    /**
     * cacheStore is left as it was built by the last initialize.
     */
    override fun reset() {
        engine = NoOpSyncEngine()
        initialized.set(false)
    }

    override fun initialize(context: Context) {
        // Each call builds new engine and cache store objects and discards the earlier ones.
        this.engine = createEngine(database)
        this.cacheStore = createCacheStore(database)
        initialized.set(true)
    }

    private fun createEngine(database: CacheState): SyncEngine {
        val environment = database.environment()
        return DataSyncer(
            database,
            EngineConverter(debugEnabled),
            TransformConverter(config, environment),
            SerializingConverter(environment),
            environment
        )
    }

    private fun createCacheStore(database: CacheState): CacheStore {
        val environment = database.environment()
        return SyncComponent(
            database,
            CacheConverter(debugEnabled),
            TransformConverter(config, environment),
            SerializingConverter(environment),
            environment
        )
    }

    /**
     * Declared after the methods but set during construction like every property initializer, so
     * it exists before any method can run.
     */
    private val initialized = AtomicBoolean(false)

    companion object
}

package app.pagecache

import app.parse.ExternalMode
import app.parse.ParseResult
import kotlinx.coroutines.flow.Flow

/**
 * The local store of the reorder dialog's mode lists (app.fetch's LocalItemsSource and ListSource):
 * per user key a primary and a secondary list of [ExternalMode] values. start's
 * app.di4.ProcessorModule builds it (createTaskRunner).
 */
interface PageCacheReader {

    /** The primary list stored under [key]; emits again whenever the store changes. */
    fun openSource(key: String): Flow<ParseResult>

    /** The secondary list stored under [key]; emits again whenever the store changes. */
    fun openSecondary(key: String): Flow<ParseResult>

    /** The full primary list, in effect while none is stored. */
    fun getPrimaryItems(): List<ExternalMode>

    /** The full secondary list, in effect while none is stored. */
    fun getSecondaryItems(): List<ExternalMode>

    /** Stores both lists (ExternalMode values, in their order) under [key] in one edit. */
    suspend fun fetch(key: String, primary: List<Any?>, secondary: List<Any?>)
}

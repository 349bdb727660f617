/*
 * Chains two calls with flatMapResult: store.registerDevice receives every DetailQuery field, then
 * remote is invoked with Unit. A loaded screen state supplies the profile title for a
 * RecordMapper, which maps the stored holder. A remote failure becomes a generic ExceptionBase
 * with null, losing its cause.
 */
package app.pages2

import app.auth.session.PageLoader
import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.mapper.RecordMapper
import app.schedule.state.ScreenState

// Fetches a detail record, then maps it with the prefix of the loaded page profile
class DetailLoader(private val store: DataSource, private val remote: PageLoader) : SyncTask {
    /**
     * Arguments are positional, so reordering query fields or registerDevice parameters silently
     * swaps same-typed strings.
     */
    suspend fun loadDetail(query: DetailQuery): Result<Any> =
        store.registerDevice(
            query.key, 
            query.title, 
            query.summary, 
            query.author, 
            query.url, 
            query.banner, 
            query.footer, 
            query.note
        ).flatMapResult { holder ->
            when (val meta = remote.invoke(Unit)) {
                is Result.Success<ScreenState.Loaded> -> {
                    // A new mapper is built on each call from the current profile title.
                    val mapper = RecordMapper(meta.value.profile.title)
                    Result.Success(mapper.map(holder))
                }
                is Result.Failure -> Result.Failure(Failure.ExceptionBase(null))
            }
        }
    
    /**
     * Only url and note default to null.
     */
    data class DetailQuery(
        val key: String, 
        val title: String?, 
        val summary: String, 
        val author: String?, 
        val url: String? = null, 
        val banner: String?, 
        val footer: String?, 
        val note: String? = null
    )
}

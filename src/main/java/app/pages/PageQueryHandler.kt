/*
 * Forwards a book, chapter and language query to the DataSource's refreshAuth call and returns its
 * untyped result.
 */
package app.pages

import app.cache6.DataSource
import app.incident.ui2.SyncTask

class PageQueryHandler(
    private val repository: DataSource
) : SyncTask {

    data class PageQuery(val bookId: String, val chapterId: String, val language: String)

    suspend fun load(query: PageQuery): Any? {
        return repository.refreshAuth(query.bookId, query.chapterId, query.language)
    }
}

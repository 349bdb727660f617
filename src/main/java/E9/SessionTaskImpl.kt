package E9

import app.pagecache.PageCacheReader
import page.LocalPageSource

/**
 * The [SessionTask] over the launch page ([localPersistence]) and the mode-list store
 * ([pageWorkHandler]), in the order app.di4.ProcessorModule.createSessionTask passes them. No file
 * calls a member of it.
 */
class SessionTaskImpl(
    val localPersistence: LocalPageSource,
    val pageWorkHandler: PageCacheReader
) : SessionTask

/*
 * Supplies mode and list mappers and the cache built from them. Most come in opposite pairs:
 * ExternalMode to InternalMode and back, a joiner and a parser between List<ExternalMode> and
 * String, ItemsBundle to SelectedItem and back, and SelectedItem to List<ListItem> with a nullable
 * way back. The PageCacheReader, together with a LocalPageSource, feeds the session task.
 */
package app.di4

import app.pagecache.ModeListCache as PageCache
import app.pagecache.PageCacheReader
import mapping.ModeToPublicMapper
import mapping.ModeToInternalMapper
import app.mapping.ListItem
import app.mapping.SelectedItem
import app.mapping.SnapshotMapper
import app.mapping.DuplicateFilter
import app.mapping.ListSplitter
import app.mapping.SnapshotReverseMapper
import app.parse.EnumListParser
import app.parse.EnumNameJoiner
import app.parse.ExternalMode
import app.flow3.DataStore
import enums.Mapper
import mapping.InternalMode
import mapping.ItemsBundle
import page.LocalPageSource

class ProcessorModule {

    /**
     * Both Mapper arguments go to PageCache in this order: the joiner that writes the lists, then
     * the parser that reads them back.
     */
    fun createTaskRunner(
        taskStrategy: DataStore,
        pageWorkHandler: Mapper<List<ExternalMode>, String>,
        datePageWorkHandler: Mapper<String, List<ExternalMode>>
    ): PageCacheReader {
        return PageCache(taskStrategy, pageWorkHandler, datePageWorkHandler)
    }

    /**
     * Goes from ExternalMode to InternalMode; createPollTask supplies the reverse.
     */
    fun createSyncTask(): Mapper<ExternalMode, InternalMode> {
        return ModeToPublicMapper()
    }

    fun createRecordTask(): Mapper<SelectedItem, List<ListItem>> {
        return DuplicateFilter()
    }

    fun createDownloadTask(): Mapper<ItemsBundle, SelectedItem> {
        return SnapshotMapper()
    }

    fun createPollTask(): Mapper<InternalMode, ExternalMode> {
        return ModeToInternalMapper()
    }

    fun createUploadTask(): Mapper<List<ExternalMode>, String> {
        return EnumNameJoiner()
    }

    fun createRetryTask(): Mapper<String, List<ExternalMode>> {
        return EnumListParser()
    }

    fun createSettingsTask(): Mapper<SelectedItem, ItemsBundle> {
        return SnapshotReverseMapper()
    }

    /**
     * The way back from List<ListItem> is nullable, so a round trip through createRecordTask can
     * end in null.
     */
    fun createSchedulerTask(): Mapper<List<ListItem>, SelectedItem?> {
        return ListSplitter()
    }

    fun createSessionTask(pageWorkHandler: PageCacheReader, localPersistence: LocalPageSource): E9.SessionTask {
        // The local source is passed first and the reader second, the reverse of this method's
        // parameter order.
        return E9.SessionTaskImpl(localPersistence, pageWorkHandler)
    }

}

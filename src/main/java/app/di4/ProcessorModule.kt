package app.di4

import app.pagecache.PageCache
import app.pagecache.PageCacheReader
import mapping.ModeToPublicMapper
import mapping.ModeToInternalMapper
import app.mapping.SnapshotMapper
import app.mapping.DuplicateFilter
import app.mapping.ListSplitter
import app.mapping.SnapshotReverseMapper
import app.parse.EnumListParser
import app.parse.EnumNameJoiner
import app.flow3.DataStore
import enums.Mapper

class ProcessorModule {

    /**
     * Both Mapper arguments go to PageCache in this order. They share a type, so a swap at the
     * call site still compiles.
     */
    fun createTaskRunner(taskStrategy: DataStore, pageWorkHandler: Mapper, datePageWorkHandler: Mapper): PageCacheReader {
        return PageCache(taskStrategy, pageWorkHandler, datePageWorkHandler)
    }

    fun createSyncTask(): Mapper {
        return ModeToPublicMapper()
    }

    fun createRecordTask(): Mapper {
        return DuplicateFilter()
    }

    fun createDownloadTask(): Mapper {
        return SnapshotMapper()
    }

    fun createPollTask(): Mapper {
        return ModeToInternalMapper()
    }

    fun createUploadTask(): Mapper {
        return EnumNameJoiner()
    }

    fun createRetryTask(): Mapper {
        return EnumListParser()
    }

    fun createSettingsTask(): Mapper {
        return SnapshotReverseMapper()
    }

    fun createSchedulerTask(): Mapper {
        return ListSplitter()
    }

    /**
     * The argument order flips here: SessionTaskImpl receives the local source first and the page
     * cache reader second.
     */
    fun createSessionTask(pageWorkHandler: PageCacheReader, localPersistence: Tc.LocalPageSource): E9.SessionTask {
        return E9.SessionTaskImpl(localPersistence, pageWorkHandler)
    }

}

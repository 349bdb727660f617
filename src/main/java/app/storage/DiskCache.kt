/*
 * Builds a BaseDiskCache for data records. Its ConsentRouter is built from the consent holder,
 * FileStores on the data and pending-data directories under the given file, a LeaseHandler over
 * the lease, and the executor. Records are encoded by RecordSerializer, and the cleaner, logger
 * and settings go straight to the base class.
 */
package app.storage

import app.disk.DiskCleaner
import app.disk.DiskLease
import app.disk.DiskSettings
import app.logging.Logger2
import app.persistence.BaseDiskCache
import app.persistence.FileStore
import app.routing.ConsentRouter
import app.routing.LeaseHandler
import app.serialization.RecordSerializer
import consent.ConsentHolder
import java.io.File
import java.util.concurrent.ExecutorService

internal class DiskCache(
    file: File,
    holder: ConsentHolder,
    executor: ExecutorService,
    pruner: DiskCleaner,
    diskLease: DiskLease,
    logger: Logger2,
    settings: DiskSettings
) : BaseDiskCache(
    ConsentRouter(
        holder,
        FileStore(CacheDirs.dataDir(file), logger),
        FileStore(CacheDirs.pendingDataDir(file), logger),
        LeaseHandler(diskLease, logger),
        executor,
        logger
    ),
    RecordSerializer(),
    pruner,
    logger,
    settings
)

/*
 * Builds the same BaseDiskCache layout as DiskCache, but for policy state. The ConsentRouter gets
 * FileStores on the policy and pending-policy directories under the given file, and entries are
 * encoded by StateJsonSerializer. The consent holder, executor, lease, cleaner, logger and
 * settings are passed through unchanged.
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
import app.settings5.StateJsonSerializer
import consent.ConsentHolder
import java.io.File
import java.util.concurrent.ExecutorService

internal class PolicyDiskCache(
    file: File,
    consentHolder: ConsentHolder,
    executorService: ExecutorService,
    diskCleaner: DiskCleaner,
    diskLease: DiskLease,
    logger: Logger2,
    settings: DiskSettings
) : BaseDiskCache(
    ConsentRouter(
        consentHolder,
        FileStore(CacheDirs.policyDir(file), logger),
        FileStore(CacheDirs.pendingPolicyDir(file), logger),
        LeaseHandler(diskLease, logger),
        executorService,
        logger
    ),
    StateJsonSerializer(), diskCleaner, logger,
    settings
)

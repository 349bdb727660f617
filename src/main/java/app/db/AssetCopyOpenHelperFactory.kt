/*
 * Wraps each helper made by delegateFactory in an AssetCopyOpenHelper, passing the name, file and
 * callable through unchanged.
 */
package app.db

import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import sqlite.SupportOpenHelper

class AssetCopyOpenHelperFactory(
    private val name: String?,
    private val file: File?,
    private val callable: Callable<InputStream>?,
    private val delegateFactory: SupportOpenHelper.Factory
) : SupportOpenHelper.Factory {

    /**
     * The expected version comes from configuration.callback.version, which the wrapper compares
     * with the version stored in the file.
     */
    override fun create(configuration: SupportOpenHelper.Configuration): SupportOpenHelper {
        return AssetCopyOpenHelper(
            configuration.context,
            name,
            file,
            callable,
            configuration.callback.version,
            delegateFactory.create(configuration)
        )
    }
}

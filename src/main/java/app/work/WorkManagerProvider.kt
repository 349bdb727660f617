/*
 * Wraps WorkManager.getInstance so callers obtain the WorkManager through an injectable object
 * bound to the given context.
 */
package app.work

import android.content.Context
import androidx.work.WorkManager

class WorkManagerProvider(private val context: Context) {

    fun getWorkManager(): WorkManager {
        return WorkManager.getInstance(context)
    }
}

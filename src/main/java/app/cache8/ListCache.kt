/*
 * Serves one list of PriveNo items, captured when the object is built, as the result of each
 * setting lookup, switching to the given dispatcher for every call.
 */
package app.cache8

import kotlinx.coroutines.Dispatchers
import app.strings.TextDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import priveno.PriveNo

class ListCache(
    private val items: List<PriveNo>? = FeatureDefaults.getItems(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FeatureSettingWriter {

    override suspend fun fetchSetting(
        namespace: String,
        setting: String,
    ): Result<List<PriveNo>> = withContext(dispatcher) {
        // A null list yields a Failure wrapping a new Exception; namespace and setting do not
        // affect the outcome.
        items
            ?.let { Result.Success(it) }
            ?: Result.Failure(Failure.ExceptionBase(Exception(TextDecoder.decode("jOkD"))))
    }
}

package app.cache8

import Pi.Y_2
import app.strings.TextDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.lifecycle.flow.Failure
import result.Result

class ListCache(
    private val items: List<String>? = FeatureDefaults.getItems(),
    private val dispatcher: CoroutineDispatcher = Y_2.b(),
) : FeatureSettingWriter {

    override suspend fun fetchSetting(
        namespace: String,
        setting: String,
    ): Result<List<String>> = withContext(dispatcher) {
        // namespace and setting are ignored: every call returns the same list, or a Failure when
        // none was supplied.
        items
            ?.let { Result.Success(it) }
            ?: Result.Failure(Failure.ExceptionBase(Exception(TextDecoder.decode("jOkD"))))
    }
}

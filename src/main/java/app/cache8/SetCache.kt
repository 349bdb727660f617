/*
 * Keeps flags in one shared mutable set captured at construction, with the flag name unused, so
 * every name reads and extends the same entries. Each call switches to the given dispatcher, and a
 * null set turns both calls into Failure results.
 */
package app.cache8

import kotlinx.coroutines.Dispatchers
import app.strings.TextDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result

class SetCache(
    private val entries: MutableSet<String>? = FeatureKeys.getKeys(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FeatureStore {

    override suspend fun fetchFlag(name: String): Result<List<String>> = withContext(dispatcher) {
        entries
            ?.let { Result.Success(it.toList()) }
            ?: Result.Failure(
                Failure.ExceptionBase(
                    Exception(TextDecoder.decode("jOkg"))
                )
            )
    }

    override suspend fun updateFlag(name: String, values: List<String>): Result<Unit> = withContext(dispatcher) {
        entries
            ?.let {
                // Mutates the shared set in place, so later fetchFlag calls see these values; the
                // set drops duplicates.
                it.addAll(values)
                Result.Success(Unit)
            }
            ?: Result.Failure(
                Failure.ExceptionBase(
                    Exception(TextDecoder.decode("jOk2"))
                )
            )
    }
}

package app.launch

import app.launch.mapping.LaunchConfig
import app.lifecycle.flow.Account2
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.lifecycle.flow.mapResult
import app.link.Endpoint
import com.evmelin.api.v2.api.launch.GetLaunchDto
import com.evmelin.api.v2.api.launch.LaunchApi
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchInfoRepository(
    private val apiProvider: Account2<Endpoint, LaunchApi>,
    private val converter: Mapper<GetLaunchDto, LaunchConfig>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PingService {

    /**
     * The API lookup, the request and the mapping all run on this dispatcher.
     */
    override suspend fun ping(endpoint: Endpoint) = withContext(dispatcher) {
        // A lookup that throws (a base URL that can't be parsed) fails as its Result would, so the
        // caller's failure path runs instead of the exception ending the caller's coroutine.
        val api = try {
            apiProvider.load(endpoint)
        } catch (e: Exception) {
            Result.Failure(Failure.ExceptionBase(e))
        }

        // Chains the lookup and the request, so either failure comes back as this Result.
        api.flatMapResult { it ->
            val result = it.getLaunchInfo()

            result.mapResult {
                // Converter exceptions are not caught here.
                converter.map(it)
            }
        }
    }
}

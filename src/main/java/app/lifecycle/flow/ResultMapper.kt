package app.lifecycle.flow

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.HttpException

/** HTTP error at response level → [Failure.HttpFailure]. */
fun mapLoaded(result: NetworkResponse.ServerError<*>): Result<Any?> =
    Result.Failure(Failure.HttpFailure(result.code, result.response?.message().orEmpty(), result.response?.let { HttpException(it) }))

/** Exception error → [Failure.NetworkFailure]. */
fun mapFailure(result: NetworkResponse.NetworkError): Result<Any?> =
    Result.Failure(Failure.NetworkFailure(result.error))

/** Success → [Result.Success] holding the transformed value. */
fun mapSuccess(result: NetworkResponse.Success<*>, transform: (Any?) -> Any?): Result<Any?> =
    Result.Success(transform(result.body))

/** Unknown error → [Failure.ExceptionBase]. */
fun mapUnknownFailure(result: NetworkResponse.UnknownError): Result<Any?> =
    Result.Failure(Failure.ExceptionBase(result.error))

/**
 * Maps an [NetworkResponse] envelope type to a [Result] with a typed [Failure].
 * Exhaustive when over all four branches — no fallback.
 */
fun mapResult(
    result: NetworkResponse<*, *>,
    transform: (Any?) -> Any?
): Result<Any?> = when (result) {
    is NetworkResponse.Success -> mapSuccess(result, transform)
    is NetworkResponse.ServerError -> mapLoaded(result)
    is NetworkResponse.NetworkError -> mapFailure(result)
    is NetworkResponse.UnknownError -> mapUnknownFailure(result)
}

/**
 * Converts [Result] to a [PagingSource.LoadResult]. Accepts a mapping function
 * from success value to [IncidentPage]; the next key is only set when the page has one.
 */
fun toPresentation(
    result: Result<Any?>,
    toIncidentPage: (Any?) -> IncidentPage
): PagingSource.LoadResult<String, Any> = when (result) {
    is Result.Success -> {
        // The success value reaches toIncidentPage unchanged when called through mapAndPresent,
        // whose transform is identity. An exception thrown here propagates to the caller instead
        // of becoming a LoadResult.Error.
        val page = toIncidentPage(result.c())
        // The third argument is the next key. It stays null whenever page.c() is false, even if
        // page.d() holds a value, so no further load follows this page.
        PagingSource.LoadResult.Page(
            page.a(),
            page.b(),
            if (page.c()) page.d() else null,
        )
    }

    is Result.Failure -> when (val failure = result.c()) {
        is Failure.ExceptionBase -> PagingSource.LoadResult.Error(
            LoadError.UnknownLoadError(failure.b()),
        )

        is Failure.HttpFailure -> PagingSource.LoadResult.Error(
            LoadError.HttpLoadError(
                code = failure.b(),
                reason = failure.d(),
                source = failure.c(),
            ),
        )

        is Failure.NetworkFailure -> PagingSource.LoadResult.Error(
            LoadError.IoLoadError(failure.b()),
        )
    }
}

/** Shortcut: NetworkResponse envelope → [PagingSource.LoadResult] in one pass. */
fun mapAndPresent(
    result: NetworkResponse<*, *>,
    toIncidentPage: (Any?) -> IncidentPage
): PagingSource.LoadResult<String, Any> = toPresentation(mapResult(result) { it }, toIncidentPage)

package app.lifecycle.flow

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.HttpException

/** Runs [action] with the value when this is a success; returns this result unchanged. */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(value)
    return this
}

/** Runs [action] with the failure when this is a failure; returns this result unchanged. */
inline fun <T> Result<T>.onFailure(action: (Failure) -> Unit): Result<T> {
    if (this is Result.Failure) action(failure)
    return this
}

/** Continues with [transform] on success; a failure passes through untouched. */
inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
    is Result.Success -> transform(value)
    is Result.Failure -> this
}

/** The same as [flatMap]. */
inline fun <T, R> Result<T>.flatMapResult(transform: (T) -> Result<R>): Result<R> = flatMap(transform)

/** The same as [flatMap]. */
inline fun <T, R> Result<T>.flatMapSuccess(transform: (T) -> Result<R>): Result<R> = flatMap(transform)

/** The same as [flatMap]. */
inline fun <T, R> Result<T>.collectResult(transform: (T) -> Result<R>): Result<R> = flatMap(transform)

/** Maps the value of a success; a failure passes through untouched. */
inline fun <T, R> Result<T>.mapResult(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Failure -> this
}

/** The same as [flatMap]. */
inline fun <T, R> Result<T>.transformResult(transform: (T) -> Result<R>): Result<R> = flatMap(transform)

/** The same as [mapResult]. */
inline fun <T, R> Result<T>.transformResultWith(transform: (T) -> R): Result<R> = mapResult(transform)

/** The same as [mapResult]. */
inline fun <T, R> Result<T>.mapSuccess(transform: (T) -> R): Result<R> = mapResult(transform)

/** Turns a failure into the result [transform] gives for it; a success passes through. */
inline fun <T> Result<T>.recover(transform: (Failure) -> Result<T>): Result<T> = when (this) {
    is Result.Success -> this
    is Result.Failure -> transform(failure)
}

fun Result<*>.isSuccess(): Boolean = this is Result.Success

/** True only for a success holding true. */
fun Result<Boolean?>.isTrue(): Boolean = this is Result.Success && value == true

/** The value of a success, or [default] for a failure. */
fun <T> Result<T>.getOrDefault(default: T): T = if (this is Result.Success) value else default

/** Runs [block] with the api when [api] is a success; a failure passes through. */
inline fun <A, R> withApi(api: Result<A>, block: (A) -> Result<R>): Result<R> = api.flatMap(block)

/**
 * Converts a network response to a [Result], mapping the body of a success with [transform]: an
 * error status becomes [Failure.HttpFailure], a network error [Failure.NetworkFailure] and anything
 * else [Failure.ExceptionBase].
 */
inline fun <S, E, R> NetworkResponse<S, E>.mapResult(transform: (S) -> R): Result<R> = when (this) {
    is NetworkResponse.Success -> Result.Success(transform(body))
    is NetworkResponse.ServerError -> Result.Failure(
        Failure.HttpFailure(code, response?.message().orEmpty(), response?.let { HttpException(it) })
    )
    is NetworkResponse.NetworkError -> Result.Failure(Failure.NetworkFailure(error))
    is NetworkResponse.UnknownError -> Result.Failure(Failure.ExceptionBase(error))
}

/** Calls [block] with the api of a success (the same as [flatMap]); a failure passes through. */
inline fun <A, R> Result<A>.callApi(block: (A) -> Result<R>): Result<R> = flatMap(block)

/** The same as [flatMap]. */
inline fun <T, R> Result<T>.andThen(block: (T) -> Result<R>): Result<R> = flatMap(block)

/** The same as [flatMap]. */
inline fun <T, R> Result<T>.bind(block: (T) -> Result<R>): Result<R> = flatMap(block)

/** The same as [callApi]. */
inline fun <A, R> Result<A>.callWithApi(block: (A) -> Result<R>): Result<R> = flatMap(block)

/** The same as [callApi]. */
inline fun <A, R> Result<A>.runWithApi(block: (A) -> Result<R>): Result<R> = flatMap(block)

/** The same as [flatMap] (which, inline, already takes suspending blocks). */
inline fun <T, R> Result<T>.flatMapSuspend(block: (T) -> Result<R>): Result<R> = flatMap(block)

/** The same as [onFailure]. */
inline fun <T> Result<T>.tapFailure(action: (Failure) -> Unit): Result<T> = onFailure(action)

/** The same as [onFailure]. */
inline fun <T> Result<T>.onError(action: (Failure) -> Unit): Result<T> = onFailure(action)

/** The same as [isTrue]: a failure counts as false. */
fun Result<Boolean?>.getOrFalse(): Boolean = isTrue()

/** True for a success that holds a value (not null). */
fun Result<*>.hasValue(): Boolean = this is Result.Success && value != null

/** The same as [NetworkResponse.mapResult]. */
inline fun <S, E, R> NetworkResponse<S, E>.mapApiResponse(transform: (S) -> R): Result<R> = mapResult(transform)

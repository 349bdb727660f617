/*
 * Pins down the Result helpers the data layer chains on. flatMap skips its block on Failure and
 * passes the failure through. onFailure sees the Failure value, recover replaces it, and isTrue
 * holds only for Success(true). mapResult turns each NetworkResponse kind into Success or one
 * specific Failure type. mapAndPresent turns a response into a paging LoadResult whose next key
 * depends on whether more pages exist.
 */
package app.core

import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.isTrue
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.mapAndPresent
import app.lifecycle.flow.IncidentPage
import app.lifecycle.flow.LoadError
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.recover
import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.io.IOException

/** The Result rules the data layer rests on: chaining stops at the first failure, and network responses map to the right failure kind. */
class ResultRulesTest {

    @Test
    fun chainingStopsAtTheFirstFailureAndRecoverReplacesIt() {
        // ran proves afterwards whether the flatMap block was ever invoked.
        var ran = false
        val failure = Failure.ExceptionBase(IllegalStateException("x"))
        val chained = Result.Failure(failure).flatMap { _: Int -> ran = true; Result.Success(1) }
        assertFalse(ran)
        // The chained result equals the original failure, so flatMap neither wraps nor alters it.
        assertEquals(Result.Failure(failure), chained)
        var seen: Failure? = null
        chained.onFailure { seen = it }
        assertEquals(failure, seen)
        // recover's block result replaces the failure entirely.
        assertEquals(Result.Success(2), chained.recover { Result.Success(2) })
        assertEquals(Result.Success(6), Result.Success(3).flatMap { Result.Success(it * 2) })
        assertTrue(Result.Success(true).isTrue())
        assertFalse(Result.Success(false).isTrue())
        // A Failure counts as not true instead of throwing.
        assertFalse(Result.Failure(failure).isTrue())
    }

    @Test
    fun networkResponsesMapToTheirFailureKind() {
        assertEquals(Result.Success(4), NetworkResponse.Success("abcd").mapResult { it.length })
        // A Retrofit error response with an empty body; mapResult keeps its HTTP status, 404,
        // inside HttpFailure.
        val error = Response.error<String>(404, "".toResponseBody(null))
        val http = NetworkResponse.ServerError<Any>(null, error).mapResult { it } as Result.Failure
        assertEquals(404, (http.failure as Failure.HttpFailure).code)
        val io = IOException("offline")
        // An IOException becomes NetworkFailure, while any other throwable (below) becomes
        // ExceptionBase wrapping the same exception.
        assertEquals(Result.Failure(Failure.NetworkFailure(io)), NetworkResponse.NetworkError(io).mapResult { it })
        val other = RuntimeException("bad body")
        assertEquals(Result.Failure(Failure.ExceptionBase(other)), NetworkResponse.UnknownError(other).mapResult { it })
    }

    @Test
    fun pagesCarryTheNextCursorOnlyWhenThereIsMore() {
        // mapAndPresent hands the success body to the block. The page's nextKey is the cursor only
        // when more is true; with more false it is null even though a cursor is present.
        val more = mapAndPresent(NetworkResponse.Success("p")) { IncidentPage(listOf("a"), nextCursor = "c2", more = true) }
        assertEquals("c2", (more as PagingSource.LoadResult.Page).nextKey)
        val last = mapAndPresent(NetworkResponse.Success("p")) { IncidentPage(listOf("a"), nextCursor = "c2", more = false) }
        assertEquals(null, (last as PagingSource.LoadResult.Page).nextKey)
        // On a network error the block is never run (error() would throw), and the result is an
        // Error whose throwable is IoLoadError.
        val failed = mapAndPresent(NetworkResponse.NetworkError(IOException("x"))) { error("not called") }
        assertTrue((failed as PagingSource.LoadResult.Error).throwable is LoadError.IoLoadError)
    }
}

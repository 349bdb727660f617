/*
 * Parses a JSON string into an instance of the given class with a Moshi adapter and returns a
 * Result instead of throwing for bad input.
 */
package app.json

import app.lifecycle.flow.Result
import app.lifecycle.flow.Failure as ResultError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

class MoshiJsonParser(private val moshi: Moshi) : JsonAdapterProvider {

    override fun parseJson(json: String, clazz: Class<*>): Result<Any> {
        return try {
            val obj = moshi.adapter(clazz).fromJson(json)
            // fromJson returns null for a JSON null literal, and that becomes a Failure whose
            // message includes the whole input.
            when {
                obj != null -> Result.Success(obj)
                else -> Result.Failure(ResultError.ExceptionBase(Exception("parsed null from json: $json")))
            }
        } catch (ioe: IOException) {
            Result.Failure(ResultError.ExceptionBase(ioe))
        } catch (err: JsonDataException) {
            Result.Failure(ResultError.ExceptionBase(err))
        }
    }
}

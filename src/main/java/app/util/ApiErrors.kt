/*
 * Turns a RetrofitException's JSON error body into an ApiError, or into a fixed unknown error when
 * the body is blank or cannot be parsed. Separate helpers read the code, message and errors
 * fields, and each one substitutes its own default when its field is missing, so an error object
 * with only some fields still parses.
 */
package app.util

import app.strings.TextDecoder
import com.evmelin.api.common.RetrofitException
import errors.ApiError
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses a specific API error into an ApiError model.
 * @param exception expected to have a JSON error body in its response.
 * @return parsed API error.
 */
fun parse(exception: RetrofitException): ApiError {
  val response = exception.response
  // With no response or no error body, a fixed decoded text is used instead, and it then goes
  // through the same blank check.
  val jsonString = response?.errorBody()?.string() ?: TextDecoder.decode("jQD0P")
  if (jsonString.isBlank()) {
    return unknownError()
  }
  try {
    val json = JSONObject(jsonString).getJSONObject("error")
    val errors = getErrorList(json)
    val code = getErrorCode(json)
    val message = getErrorMessage(json)
    return ApiError.Builder().errors(errors).code(code).message(message).build()
  } catch (e: Exception) {
    LogRouter.logApiError(e)
    return unknownError()
  }
}

fun unknownError(): ApiError {
  return ApiError.Builder()
      .message(TextDecoder.decode("jQD0B"))
      .code(-1)
      .errors(emptyList<String>())
      .build()
}

private fun getErrorCode(json: JSONObject): Int {
  try {
    return json.getInt("code")
  } catch (e: Exception) {
    return -1
  }
}

private fun getErrorMessage(json: JSONObject): String {
  try {
    return json.getString("message")
  } catch (e: Exception) {
    return TextDecoder.decode("jQD0b")
  }
}

private fun getErrorList(json: JSONObject): List<String> {
  var errorJson: JSONArray
  try {
    errorJson = json.getJSONArray("errors")
  } catch (e: Exception) {
    errorJson = JSONArray()
  }

  val errors = mutableListOf<String>()
  for (i in 0..errorJson.length() - 1) {
    errors.add(errorJson.getString(i))
  }
  return errors
}

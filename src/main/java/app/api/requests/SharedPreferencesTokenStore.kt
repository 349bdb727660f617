/*
 * Holds a single string in SharedPreferences under one fixed decoded key; fetchAll reads it and
 * fetchById writes it.
 */
package app.api.requests

import android.content.SharedPreferences
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder

internal class SharedPreferencesTokenStore(
  private val prefs: SharedPreferences
) : ListApi {

  /**
   * Yields Success(null) until a value has been stored.
   */
  override suspend fun fetchAll(): Result<String?> = Result.Success(prefs.getString(TextDecoder.decode("jcRc"), null))

  /**
   * commit blocks until written, and a false result becomes a Failure.
   */
  override suspend fun fetchById(value: String): Result<Unit> = if (prefs.edit().putString(TextDecoder.decode("jcRc"), value).commit()) {
    Result.Success(Unit)
  } else {
    Result.Failure(Failure.ExceptionBase(Exception(TextDecoder.decode("jcRq"))))
  }

  companion object
}

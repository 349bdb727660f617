/*
 * Keeps string values in SharedPreferences under keys built by keyFor and returns each outcome as
 * a Result. Writes and removals use the synchronous commit, and a false return becomes a Failure
 * wrapping an exception. Reads always succeed and yield null for an absent key.
 */
package app.api.requests

import android.content.SharedPreferences
import app.incident.actions3.PrefKey
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder

internal class PrefixedPreferenceStore(
  private val prefs: SharedPreferences
) : ItemApi {

  /**
   * Removes the prefixed entry rather than fetching it.
   */
  override suspend fun fetchBySlug(key: String): Result<Unit> = if (prefs.edit().remove(key.keyFor()).commit()) {
    Result.Success(Unit)
  } else {
    Result.Failure(Failure.ExceptionBase(Exception(TextDecoder.decode("jcRR"))))
  }

  /**
   * Reads rather than deletes the prefixed value, giving Success(null) when it is absent.
   */
  override suspend fun deleteById(key: String): Result<String?> = Result.Success(
    prefs.getString(key.keyFor(), null)
  )

  override suspend fun updateById(key: String, value: String): Result<Unit> = if (prefs.edit()
      .putString(key.keyFor(), value)
      .commit()
  ) {
    Result.Success(Unit)
  } else {
    Result.Failure(Failure.ExceptionBase(Exception(TextDecoder.decode("jcRL"))))
  }

  companion object {
    /**
     * Every method passes its key through this, so "abc" becomes KEY_PREFIX's string, then a
     * decoded separator, then "abc".
     */
    fun String.keyFor() = PrefKey.KEY_PREFIX.toString() + TextDecoder.decode("jcRk") + this
  }
}

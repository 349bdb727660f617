/*
 * Stores three boolean flags in SharedPreferences, reading with false as the default when a key is
 * absent.
 */
package preferences

import android.content.SharedPreferences
import app.strings.TextDecoder

class PreferenceFlags(private val prefs: SharedPreferences) : FlagStore {

  override fun getFlagOne(): Boolean = prefs.getBoolean(TextDecoder.decode("jjsj"), false)

  /**
   * commit writes on the calling thread and returns whether the write succeeded; each setter does
   * the same.
   */
  override fun setFlagOne(value: Boolean): Boolean =
    prefs.edit().putBoolean(TextDecoder.decode("jjsc"), value).commit()

  override fun getFlagTwo(): Boolean = prefs.getBoolean(TextDecoder.decode("jjsq"), false)

  override fun setFlagTwo(value: Boolean): Boolean =
    prefs.edit().putBoolean(TextDecoder.decode("jjsR"), value).commit()

  override fun getFlagThree(): Boolean = prefs.getBoolean(TextDecoder.decode("jjsZ"), false)

  override fun setFlagThree(value: Boolean): Boolean =
    prefs.edit().putBoolean(TextDecoder.decode("jjsL"), value).commit()

  companion object
}

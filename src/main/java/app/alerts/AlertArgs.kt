/*
 * Rebuilds an alert screen's navigation arguments from a Bundle, requiring a string alert id and
 * an integer index under keys produced by TextDecoder.decode. A missing key, or a null id, throws
 * IllegalArgumentException.
 */
package app.alerts

import android.os.Bundle
import app.strings.TextDecoder
import androidx.navigation.NavArgs

data class AlertArgs(val alertId: String, val index: Int) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle) = AlertArgs.parseBundle(bundle)

    fun parseBundle(bundle: Bundle): AlertArgs = with (bundle) {
      // Sets the app's class loader so the bundle can unparcel its contents.
      setClassLoader(AlertArgs::class.java.classLoader)

      val _alertId : String
      if (containsKey(TextDecoder.decode("j0aZU"))) {
        _alertId = bundle.getString(TextDecoder.decode("j0aZU"))
            ?: throw IllegalArgumentException(TextDecoder.decode("jgU6"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jgUC"))
      }

      val _index : Int
      if (containsKey(TextDecoder.decode("j0aZY"))) {
        // getInt cannot signal absence, so the containsKey check is the only guard.
        _index = bundle.getInt(TextDecoder.decode("j0aZY"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jgU1"))
      }

      return AlertArgs(alertId = _alertId, index = _index)
    }
  }
}

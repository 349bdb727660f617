/*
 * Declares a closed set of view events whose one case carries a URL string. Two such events are
 * equal exactly when their URLs match, and the hash comes from the URL alone.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class ActionTarget : ViewEvent() {
  class UrlTarget(val url: String) : ActionTarget() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UrlTarget) return false

      if (url != other.url) return false

      return true
    }

    override fun hashCode(): Int {
      return url.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("j4SRH") + url + TextDecoder.decode("j4SRt")
    }

  }
}

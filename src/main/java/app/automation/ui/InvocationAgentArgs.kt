/*
 * Rebuilds the navigation arguments for an invocation agent screen from a Bundle. The companion's
 * fromBundle reads four entries under keys produced by TextDecoder.decode and checks that each key
 * is present. It also checks that three of the values are non-null, then passes all four to the
 * data class constructor in declared order. Any missing entry throws an exception, so no partial
 * object is ever returned.
 */
package app.automation.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import java.io.Serializable

public data class InvocationAgentArgs(
  public val invocationKey: String,
  public val label: String,
  public val note: String?,
  public val agent: Invocation.Metadata.Agent,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InvocationAgentArgs {
      // Setting the class loader first lets bundle.get rebuild the agent value, whose class
      // belongs to this app rather than to the platform.
      bundle.setClassLoader(InvocationAgentArgs::class.java.classLoader)
      val __invocationKey : String?
      if (bundle.containsKey(TextDecoder.decode("jRAhE"))) {
        __invocationKey = bundle.getString(TextDecoder.decode("jRAhE"))
        if (__invocationKey == null) {
          throw IllegalArgumentException(TextDecoder.decode("j0tG"))
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j0tM"))
      }
      val __label : String?
      if (bundle.containsKey(TextDecoder.decode("jRAhh"))) {
        __label = bundle.getString(TextDecoder.decode("jRAhh"))
        if (__label == null) {
          throw IllegalArgumentException(TextDecoder.decode("j0tb"))
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j0t3"))
      }
      val __note : String?
      if (bundle.containsKey(TextDecoder.decode("jRAhj"))) {
        // Unlike the other three entries, note may be stored as null and is accepted that way;
        // only an absent key is rejected.
        __note = bundle.getString(TextDecoder.decode("jRAhj"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j0t9"))
      }
      val __agent : Invocation.Metadata.Agent?
      if (bundle.containsKey(TextDecoder.decode("jRAhc"))) {
        // bundle.get is used for the agent only if its class implements Parcelable or
        // Serializable. Otherwise an UnsupportedOperationException is thrown, with the class name
        // at the start of its message.
        if (Parcelable::class.java.isAssignableFrom(Invocation.Metadata.Agent::class.java) ||
            Serializable::class.java.isAssignableFrom(Invocation.Metadata.Agent::class.java)) {
          __agent = bundle.get(TextDecoder.decode("jRAhc")) as Invocation.Metadata.Agent?
        } else {
          throw UnsupportedOperationException(Invocation.Metadata.Agent::class.java.name + TextDecoder.decode("j0tl"))
        }
        if (__agent == null) {
          throw IllegalArgumentException(TextDecoder.decode("j0tP"))
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j0tB"))
      }
      return InvocationAgentArgs(__invocationKey, __label, __note, __agent)
    }
  }
}

/*
 * Builds navigation directions for a single fixed action. The class cannot be instantiated, so
 * create is the only entry point.
 */
package app.error

import androidx.navigation.NavDirections
import com.evmelin.android.R
import android.os.Bundle
import app.strings.TextDecoder

public abstract class NavigationDirections private constructor() {
  private data class ActionWithArgument(
    private val argument: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_with_argument

    /**
     * A new Bundle is built on every read, so callers never share or mutate one instance.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      // arguments carries only the argument, stored under a single key.
      result.putString(TextDecoder.decode("j0M9"), this.argument)
      return result
    }
  }

  public companion object {
    public fun create(argument: String): NavDirections =
        ActionWithArgument(argument)
  }
}

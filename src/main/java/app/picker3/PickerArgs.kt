/*
 * Navigation arguments for a picker screen, read from a Bundle. Each of the three values is looked
 * up under a key produced by TextDecoder.decode and is null when that key is absent.
 */
package app.picker3

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

data class PickerArgs(
  val addActionLabel: String?,
  val selectedActionId: String?,
  val selectedActionTitle: String?
): NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(
      bundle: Bundle
    ): PickerArgs {
      // The class loader is set before any lookup so the bundle unparcels its contents with this
      // class's loader.
      bundle.classLoader = PickerArgs::class.java.classLoader
      val addActionLabelKey = TextDecoder.decode("j0AJ")
      val addActionLabelResLabelValue = if (bundle.containsKey(addActionLabelKey)) {
        bundle.getString(addActionLabelKey)
      } else null
      val selectedActionIdKey = TextDecoder.decode("j0AH")
      val selectedActionIdValue = if (bundle.containsKey(selectedActionIdKey)) {
        bundle.getString(selectedActionIdKey)
      } else null
      val selectedActionTitleKey = TextDecoder.decode("j0At")
      val selectedActionTitleValue = if (bundle.containsKey(selectedActionTitleKey)) {
        bundle.getString(selectedActionTitleKey)
      } else null
      return PickerArgs(addActionLabelResLabelValue, selectedActionIdValue, selectedActionTitleValue)
    }
  }

}

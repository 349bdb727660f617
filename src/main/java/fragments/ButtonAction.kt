/*
 * Sealed set of button events, each a singleton ViewEvent that button items can carry.
 */
package fragments

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class ButtonAction : ViewEvent() {
    object PrimaryAction : ButtonAction()
    object SecondaryAction : ButtonAction()
    object TertiaryAction : ButtonAction()
    object DismissAction : ButtonAction()
}

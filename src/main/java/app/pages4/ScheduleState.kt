/*
 * The entries of a schedule page. Each holds a request and messages, and the flag variant also
 * holds a boolean.
 */
package app.pages4

import app.flags.FlagRequest
import ui.messages.Message

sealed class ScheduleState {
  data class LoadedState(
    val item: FlagRequest,
    val primary: Message,
    val secondary: Message?,
  ) : ScheduleState()

  data class LoadedFlagState(
    val item: FlagRequest,
    val primary: Message,
    val secondary: Message?,
    val flag: Boolean,
  ) : ScheduleState()
}

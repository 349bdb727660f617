/*
 * Holds a load state with the title and subtitle messages shown for it.
 */
package app.status

import app.state9.LoadState
import ui.messages.Message

data class StatusUiState(val status: LoadState, val title: Message, val subtitle: Message)

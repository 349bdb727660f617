/*
 * Home screen states as a closed set, where only Loaded and Failed carry data.
 */
package com.evmelin.android.ui.home

import ui.messages.Message
import ui.messages.UniqueKey
import com.evmelin.api.v2.resources.OnCall

/**
 * Sealed, so a when over these six states can be exhaustive without an else branch.
 */
sealed class HomeUiState : UniqueKey() {
  class Loading : HomeUiState()
  class Empty : HomeUiState()
  class Idle : HomeUiState()
  class Refreshing : HomeUiState()
  class Loaded(val incident: Message) : HomeUiState()
  class Failed(val onCall: OnCall) : HomeUiState()
}

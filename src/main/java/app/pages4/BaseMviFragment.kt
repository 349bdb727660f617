package app.pages4

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.dialog.SettingsFragment
import app.flags.FlagRequest
import app.lifecycle.flow.flag
import app.pages4.ScheduleViewModel.Base
import app.ui3.ItemList

abstract class BaseMviFragment<E : Base, K : FlagRequest, VM : ScheduleViewModel> :
  SettingsFragment() {

  protected abstract fun createViewModel(): VM

  protected abstract fun setupViews()

  protected abstract fun onEvent(event: Base, context: Context)

  /**
   * Throws ClassCastException if the state holds anything other than a PageList.
   */
  private fun unwrapState(stateHandle: State<*>) = stateHandle.value as PageList

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Views are set up before the view model is added as a lifecycle observer.
    setupViews()
    lifecycle.addObserver(createViewModel())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Events are handled with the context of the created view.
    flag(createViewModel()) { event -> onEvent(event, view.context) }
  }

  @Composable
  override fun renderBody() {
    // remember keeps this state across recompositions, so createViewModel is not called again for
    // it.
    val state = remember { createViewModel().state }
    val unwrapped = unwrapState(state.collectAsState())
    ItemList(
      uiState = unwrapped,
      onToggleClick = createViewModel()::trackToggle,
      onServiceClick = createViewModel()::trackTap
    )
  }
}

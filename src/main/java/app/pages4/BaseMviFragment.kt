/*
 * Base fragment that connects a ScheduleViewModel to an item list and to one-off events. onCreate
 * registers the view model as a lifecycle observer, and that observer starts loading items.
 * onViewCreated forwards each collected event to onEvent, along with the view's context.
 * renderBody shows the PageList state and maps tapped or toggled row ids back to their requests
 * for tracking.
 */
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
import app.lifecycle.flow.collectFirstItem
import app.pages4.ScheduleViewModel.Base
import app.ui3.ItemList

abstract class BaseMviFragment<E : Base, K : FlagRequest, VM : ScheduleViewModel> :
  SettingsFragment() {

  protected abstract fun createViewModel(): VM

  protected abstract fun setupViews()

  protected abstract fun onEvent(event: E, context: Context)

  /**
   * The cast throws ClassCastException if the state's value is not a PageList.
   */
  private fun unwrapState(stateHandle: State<*>) = stateHandle.value as PageList

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setupViews runs before the view model is added as an observer. The observer's onCreate fires
    // when the lifecycle reaches CREATED.
    setupViews()
    lifecycle.addObserver(createViewModel())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // E is erased at runtime, so this cast cannot be checked when it runs.
    @Suppress("UNCHECKED_CAST")
    collectFirstItem(viewLifecycleOwner, createViewModel()) { event -> onEvent(event as E, view.context) }
  }

  @Composable
  override fun renderBody() {
    // remember keeps the same state holder across recompositions, so collectAsState is not handed
    // a new flow each time.
    val state = remember { createViewModel().state }
    val unwrapped = unwrapState(state.collectAsState())
    // If an id matches no loaded item, the tap or toggle is ignored and nothing is tracked.
    ItemList(
      page = unwrapped,
      onToggle = { id, enable -> findItem(unwrapped, id)?.let { createViewModel().trackToggle(it, enable) } },
      onClick = { id -> findItem(unwrapped, id)?.let { createViewModel().trackTap(it) } }
    )
  }

  /** The request of the shown item with this id (ItemList reports rows by their request's id). */
  private fun findItem(page: PageList, id: String): FlagRequest? = page.items.firstNotNullOfOrNull {
    // Only the two loaded variants carry a request, and other entries map to null. The first item
    // whose id matches is the one returned.
    when (it) {
      is ScheduleState.LoadedState -> it.item
      is ScheduleState.LoadedFlagState -> it.item
      else -> null
    }?.takeIf { item -> item.id == id }
  }
}

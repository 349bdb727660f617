/*
 * Binds workspace rows for the picker and turns row taps into WorkspaceCount events that carry the
 * workspace and its position. The items and the selected index are set from outside, and binding
 * compares each position with that index so the folder icon shows only on the selected row. Every
 * tap is logged and then pushed into a PublishSubject reached through observeSelection, so
 * observers see only the taps made after they subscribe.
 */
package app.slack.workspace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.flags.WorkspaceCount
import app.strings.TextDecoder
import app.ui.binding.IconTextRowBinding2
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.setVisibleOrGone
import com.evmelin.api.v2.resources.SlackWorkspace
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.evmelin.android.R
import com.jakewharton.rxbinding3.view.clicks

class WorkspaceListAdapter : RecyclerView.Adapter<WorkspaceListAdapter.WorkspaceViewHolder>() {
  /**
   * Starts at 0, which matches the parent fragment's default choice of the first workspace.
   */
  private var selectedIndex = 0
  private var items = emptyList<SlackWorkspace>()

  private val selectionRelay = PublishSubject.create<WorkspaceCount>()

  override fun onBindViewHolder(
    holder: WorkspaceViewHolder,
    position: Int
  ) {
    holder.bind(items[position], selectionRelay, selectedIndex, position)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): WorkspaceViewHolder =
      WorkspaceViewHolder(IconTextRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

  fun setItems(items: List<SlackWorkspace>) {
    this.items = items
  }

  fun setSelectedIndex(index: Int) {
    selectedIndex = index
  }

  /**
   * hide() hands out the subject as a plain Observable, so callers cannot push events into it.
   */
  fun observeSelection(): Observable<WorkspaceCount> = selectionRelay.hide()

  override fun getItemCount(): Int = items.size

  class WorkspaceViewHolder(private val binding: IconTextRowBinding2) :
      RecyclerView.ViewHolder(binding.root) {

    fun bind(
      item: SlackWorkspace,
      selectionRelay: PublishSubject<WorkspaceCount>,
      selectedIndex: Int,
      itemIndex: Int
    ) {
      binding.labelText.text = item.teamName
      binding.leadingIcon.setImageResource(R.drawable.ic_folder_accent)
      binding.leadingIcon.setVisibleOrGone(itemIndex == selectedIndex)
      // Each bind sets a new click listener on the row that replaces the one from the previous
      // bind, so a recycled row reports its current item and position.
      binding.root.clicks()
          .map { WorkspaceCount(item, itemIndex) }
          .doOnNext(::trackSelection)
          .subscribe(selectionRelay)
    }

    private fun trackSelection(event: WorkspaceCount) {
      Analytics.logEvent(
          AnalyticsCategory.SLACK_WORKSPACE_LIST,
          AnalyticsAction.TAP, TextDecoder.decode("j0wO")
      )
    }
  }
}

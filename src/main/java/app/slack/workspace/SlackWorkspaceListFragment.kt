/*
 * A bottom sheet that lists the workspaces passed to newInstance and reports which one the user
 * taps. The list travels through the arguments bundle, is read back in onCreate and copied into
 * the adapter once the view exists. Taps come out of the adapter on selectionObservable. This
 * sheet subscribes to that stream to move the highlight and close itself, and the parent fragment
 * subscribes to the same stream to learn which workspace was chosen.
 */
package app.slack.workspace

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.flags.WorkspaceCount
import app.incident.ui2.BindingBottomSheet
import app.strings.TextDecoder
import app.ui.binding.ListBinding
import app.util.Analytics
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsEvent
import com.evmelin.api.v2.resources.SlackWorkspace
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import dagger.android.support.AndroidSupportInjection

class SlackWorkspaceListFragment : BindingBottomSheet<ListBinding>() {
  private val adapter = WorkspaceListAdapter()
  private var workspaces: List<SlackWorkspace> = arrayListOf()
  private val disposables = CompositeDisposable()

  val selectionObservable: Observable<WorkspaceCount>
    get() = adapter.observeSelection()

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    workspaces = args?.getParcelableArrayList<SlackWorkspace>(TextDecoder.decode("j0wj")) as ArrayList<SlackWorkspace>
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListBinding =
      ListBinding.inflate(inflater, container, false)

  /**
   * Sets the index the adapter compares against when it binds rows. For example, selecting 2 moves
   * the folder icon from row 0 to row 2 on the next bind.
   */
  fun selectIndex(id: Int) {
    adapter.notifyDataSetChanged()
    adapter.setSelectedIndex(id)
  }

  private fun selectWorkspace(workspaceCount: WorkspaceCount) {
    selectIndex(workspaceCount.count)
    dismiss()
  }

  private fun submitWorkspaces() {
    // Copying into a fresh list keeps the adapter's items separate from the list held in the
    // arguments.
    val blippers = arrayListOf<SlackWorkspace>()
    blippers.addAll(workspaces)
    adapter.setItems(blippers)
    adapter.notifyDataSetChanged()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing on view teardown drops this sheet's own subscription, so reopening the sheet
    // subscribes once again in onViewCreated instead of stacking duplicate handlers.
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Analytics.logScreen(AnalyticsCategory.SLACK_WORKSPACE_LIST, AnalyticsEvent.SCREEN_VIEW)
    binding?.recyclerView?.let {
      it.layoutManager = LinearLayoutManager(it.context)
      it.adapter = adapter
    }
    disposables.add(selectionObservable.subscribe(::selectWorkspace))
    submitWorkspaces()
  }

  companion object {
    private val TAG: String = SlackWorkspaceListFragment::class.java.simpleName
    val tag: String
      get() = TAG

    fun newInstance(workspaces: ArrayList<SlackWorkspace>): SlackWorkspaceListFragment {
      val args = Bundle()
      // The argument key is the same one that onCreate reads back.
      args.putParcelableArrayList(TextDecoder.decode("j0wj"), workspaces)
      val fragment = SlackWorkspaceListFragment()
      fragment.arguments = args
      return fragment
    }
  }
}

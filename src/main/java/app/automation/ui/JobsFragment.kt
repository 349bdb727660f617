/*
 * Shows the details section of the shared InvocationsViewModel state: a card that lists the detail
 * items, with a footer RunnerWidget for the summary. onCreate takes the view model from the parent
 * fragment and builds the adapter. onViewCreated then wires the list, adds the footer widget bound
 * to states that carry a summary, and subscribes to viewStates() on the UI scheduler through
 * disposables. The createContentView, createAdapter and initViewModel hooks are open for
 * subclasses.
 */
package app.automation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.incident.ui2.BindingFragment
import app.invocations.AutomationActionState
import app.invocations.InvocationAdapter
import app.invocations.InvocationsViewModel
import app.ui.binding.RecyclerCardBinding
import app.ui.detail.IconSubtitle as RunnerContent
import app.ui.detail.RunnerWidget
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.android.R
import io.reactivex.Observable
import javax.inject.Inject

open class JobsFragment : BindingFragment<RecyclerCardBinding>() {

  private var loaded: Boolean = false
  private var contentView: RunnerWidget? = null
  protected lateinit var viewModel: InvocationsViewModel
  private lateinit var adapter: InvocationAdapter

  @field:Inject internal lateinit var scheduler: SchedulerProvider
  @field:Inject internal lateinit var viewModelFactory: InvocationsViewModel.Factory

  override val isToolbarEnabled: Boolean
    get() = loaded


  /**
   * Only an expanded state does anything here: it submits the items, passing true as the second
   * argument while details are not completed, and shows the card. A collapsed state leaves both
   * the list and the card visibility unchanged.
   */
  private fun renderViewState(viewState: AutomationActionState) {
    if (viewState.details.expanded) {
      adapter.submitWithFooter(viewState.details.items, !viewState.details.completed)
      binding?.cardView?.visibility = View.VISIBLE
    }
  }

  private fun setUpRecyclerView() {
    binding?.recyclerList?.apply {
      setHasFixedSize(false)
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      adapter = this@JobsFragment.adapter
    }
  }

  private fun setUpContentView() {
    createContentView()
    // The lifecycle is attached before the widget is bound to its stream.
    contentView?.attachLifecycle(viewLifecycleOwner.lifecycle)
    contentView?.let { childView ->
      viewModel.viewStates()
        .observeOn(scheduler.ui())
        .flatMap { viewState ->
          mapToContent(viewState)
        }
        .let { contentObservable ->
          childView.bind(contentObservable)
        }
    }

    // The widget is added after binding, so it already has its stream when it enters the footer.
    binding?.footerLayout?.addView(contentView)
  }

  /**
   * Emits the summary once if it is present and nothing otherwise, so flatMap drops states without
   * a summary; for example, a state with a null summary passes nothing to bind.
   */
  private fun mapToContent(viewState: AutomationActionState): Observable<RunnerContent> {
    return if (viewState.details.summary != null) {
      Observable.just(viewState.details.summary)
    } else {
      Observable.empty()
    }
  }

  protected open fun createContentView() {
    contentView = RunnerWidget(requireContext())
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerCardBinding {
    return RecyclerCardBinding.inflate(inflater, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These calls must run before onViewCreated, which reads viewModel and adapter.
    initViewModel()
    createAdapter()
  }

  protected open fun createAdapter() {
    adapter = InvocationAdapter(R.dimen.layout_margin_small)
  }

  protected open fun initViewModel() {
    val parentFragment = requireParentFragment()
    // Scoped to the parent fragment as in ActionsFragment, so both pager pages under one parent
    // share this instance.
    viewModel = ViewModelProvider(parentFragment, viewModelFactory)[InvocationsViewModel::class.java]
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setUpRecyclerView()
    setUpContentView()
    disposables.add(
      viewModel.viewStates()
        .observeOn(scheduler.ui())
        .subscribe( { viewState ->
          renderViewState(viewState)
        }, LogRouter::logApiError)
    )
  }

  companion object {
    fun newInstance(): JobsFragment {
      return JobsFragment()
    }
  }
}

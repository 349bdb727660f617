/*
 * Shows the report section of a view-state stream shared through InvocationsViewModel. It is a
 * card that lists report entries, with a footer that holds a status widget and a failure widget.
 * onCreate obtains the view model and builds the adapter. onViewCreated then wires the list,
 * builds both footer widgets and subscribes to viewStates() on the UI scheduler. Each footer
 * widget is bound to its own filtered stream of the same states, while the list and the card
 * visibility follow the subscription kept in disposables. The create* and initViewModel hooks are
 * open so subclasses can supply other widgets, adapter or view model.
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
import app.ui.detail.SummaryItem as ServiceDetailContent
import app.ui.detail.ServiceDetailWidget
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.android.R
import io.reactivex.Observable
import javax.inject.Inject

open class ActionsFragment : BindingFragment<RecyclerCardBinding>() {

  private var loaded: Boolean = false
  /**
   * Assigned in initViewModel during onCreate, so any read before onCreate throws.
   */
  protected lateinit var viewModel: InvocationsViewModel
  private var statusView: RunnerWidget? = null
  private var progressView: ServiceDetailWidget? = null

  private lateinit var adapter: InvocationAdapter

  @field:Inject internal lateinit var scheduler: SchedulerProvider
  @field:Inject internal lateinit var viewModelFactory: InvocationsViewModel.Factory

  override val isToolbarEnabled: Boolean
    get() = loaded


  /**
   * Entries are resubmitted only while the report is expanded, and a collapsed state hides the
   * card without clearing the adapter's last list.
   */
  private fun renderState(viewState: AutomationActionState) {
    if (viewState.report.expanded) {
      adapter.submitWithFooter(viewState.report.entries)
    }
    binding?.cardView?.visibility = if (!viewState.report.expanded) View.GONE else View.VISIBLE
  }

  private fun setUpRecyclerView() {
    binding?.recyclerList?.apply {
      setHasFixedSize(false)
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      adapter = this@ActionsFragment.adapter
    }
  }

  private fun setUpViews() {
    setUpStatusView()
    setUpProgressView()

    // The footer order follows these calls: the status widget comes first, then the failure
    // widget.
    binding?.footerLayout?.addView(statusView)
    binding?.footerLayout?.addView(progressView)
  }

  protected open fun createProgressView() {
    progressView = ServiceDetailWidget(requireContext())
  }

  private fun setUpProgressView() {
    createProgressView()

    progressView?.attachLifecycle(viewLifecycleOwner.lifecycle)
    // doOnNext runs before flatMap, so visibility is updated for every state, including states the
    // flatMap drops; for example, a state whose failure is null sets the widget to GONE and passes
    // nothing to bind.
    progressView?.let { childView ->
      viewModel.viewStates()
        .observeOn(scheduler.ui())
        .doOnNext { viewState ->
          updateProgressVisibility(childView, viewState)
        }
        .flatMap { viewState ->
          mapToContent(viewState)
        }.let { contentObservable ->
          childView.bind(contentObservable)
        }
    }
  }

  private fun updateProgressVisibility(progressView: ServiceDetailWidget, viewState: AutomationActionState) {
    progressView.visibility = if (viewState.report.failure != null) View.VISIBLE else View.GONE
  }

  /**
   * Turns each state into zero or one failure item, so flatMap forwards only states that carry a
   * failure.
   */
  private fun mapToContent(viewState: AutomationActionState): Observable<ServiceDetailContent> {
    return if (viewState.report.failure != null) {
      Observable.just(viewState.report.failure)
    } else {
      Observable.empty()
    }
  }

  protected open fun createStatusView() {
    statusView = RunnerWidget(requireContext())
  }

  private fun setUpStatusView() {
    createStatusView()
    statusView?.attachLifecycle(viewLifecycleOwner.lifecycle)
    statusView?.let { childView ->
      viewModel.viewStates()
        .observeOn(scheduler.ui())
        .flatMap { viewState ->
          mapToAction(viewState)
        }
        .let { statusObservable ->
          childView.bind(statusObservable)
        }
    }
  }

  /**
   * Uses the same filter as mapToContent but reads report.report, and feeds the status widget.
   */
  private fun mapToAction(viewState: AutomationActionState): Observable<RunnerContent> {
    return if (viewState.report.report != null) {
      Observable.just(viewState.report.report)
    } else {
      Observable.empty()
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerCardBinding {
    return RecyclerCardBinding.inflate(inflater, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The order matters because onViewCreated reads both viewModel and adapter, which exist only
    // after these calls.
    initViewModel()
    createAdapter()
  }

  protected open fun createAdapter() {
    adapter = InvocationAdapter()
  }

  protected open fun initViewModel() {
    val parentFragment = requireParentFragment()
    // The view model is scoped to the parent fragment, so sibling fragments under that parent get
    // the same InvocationsViewModel instance; requireParentFragment throws if this fragment is not
    // nested.
    viewModel = ViewModelProvider(parentFragment, viewModelFactory)[InvocationsViewModel::class.java]
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Attaches the adapter built in onCreate; the widgets and the state subscription follow after
    // it.
    setUpRecyclerView()
    setUpViews()
    disposables.add(
      viewModel.viewStates()
        .observeOn(scheduler.ui())
        .subscribe( { viewState ->
          renderState(viewState)
        }, LogRouter::logApiError)
    )
  }

  companion object {
    fun newInstance(): ActionsFragment {
      return ActionsFragment()
    }
  }
}
